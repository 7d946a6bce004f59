/*
 * Response model carrying a single User payload on top of MyResponse.
 */
package com.belnera.tempo.modules.profile;

import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.User;

public class UserInfoResponse extends MyResponse {

    User payload;

}
