/*
 * Response model whose payload holds the users returned by a list request.
 */
package com.belnera.tempo.generic;

import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.User;

import java.util.List;

public class UserListResponse extends MyResponse {
    public List<User> payload;
}
