/*
 * API response that adds a list of users as its payload to MyResponse's success flag.
 */
package com.belnera.tempo.modules.search;

import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.User;

import java.util.List;

public class UserResponse extends MyResponse {

    public List<User> payload;
}
