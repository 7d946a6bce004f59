/*
 * Reports a user-list lookup as success with users, empty, or error.
 */
package com.belnera.tempo.interfaces;

import com.belnera.tempo.model.User;

import java.util.List;

public interface OnUsersListRetreivedListener {
    void onSuccess(List<User> users);
    void onEmpty();
    void onError();
}
