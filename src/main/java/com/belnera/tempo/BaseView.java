package com.belnera.tempo;

public interface BaseView<T> {

    /**
     * Método para asociar un presenter a una vista
     */
    void setPresenter(T presenter);
}
