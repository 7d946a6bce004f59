package com.belnera.tempo;

public interface BasePresenter {

    /**
     * Método que debe ejecutarse antes de destruir el presenter. Desconecta listeners, proveedores de datos, etc.
     */
    void detachView();
}
