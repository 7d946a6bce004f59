package com.belnera.tempo;

public enum State {
    UNINITIALISED, //nothing yet
    LOADING,
    SEARCHING,
    LOADING_PAGE, // requested more results
    LOADED, // a base suite of results returned
    LOADING_DETAIL // getting detail on one result
}
