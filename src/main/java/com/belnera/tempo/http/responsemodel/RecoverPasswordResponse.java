/*
 * Reply to a password recovery request: the payload holds the address the reset e-mail was sent to.
 */
package com.belnera.tempo.http.responsemodel;

public class RecoverPasswordResponse extends MyResponse {

    private RecoveryPayload payload;

    public RecoveryPayload getPayload() {
        return payload;
    }

    public static class RecoveryPayload {

        private String email;

        public String getEmail() {
            return email;
        }
    }
}
