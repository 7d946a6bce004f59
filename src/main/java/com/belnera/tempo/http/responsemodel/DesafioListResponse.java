/*
 * Response type whose payload is a list of Desafio objects, readable through its getter and
 * replaceable through its setter.
 */
package com.belnera.tempo.http.responsemodel;

import com.belnera.tempo.model.Desafio;

import java.util.List;

public class DesafioListResponse extends MyResponse {

    private List<Desafio> payload;

    public List<Desafio> getPayload() {
        return payload;
    }

    public void setPayload(List<Desafio> payload) {
        this.payload = payload;
    }

}
