/*
 * Response type carrying a single Desafio as its payload, with a getter and setter on top of
 * MyResponse.
 */
package com.belnera.tempo.http.responsemodel;

import com.belnera.tempo.model.Desafio;

public class DesafioDetailResponse extends MyResponse {

    private Desafio payload;

    public Desafio getPayload() {
        return payload;
    }

    public void setPayload(Desafio payload) {
        this.payload = payload;
    }
}
