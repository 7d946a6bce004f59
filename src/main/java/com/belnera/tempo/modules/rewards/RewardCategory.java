package com.belnera.tempo.modules.rewards;

public class RewardCategory {

    private int id;

    private String name;

    public RewardCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
