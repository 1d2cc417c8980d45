/*
 * Pairs a token with a room id, both set once by the constructor and read only as package-private
 * fields.
 */
package com.quararen.base.been;

public class TokenAndRoomInfo {
        String token;
        String roomId;

        public TokenAndRoomInfo(String token, String roomId) {
            this.token = token;
            this.roomId = roomId;
        }
}
