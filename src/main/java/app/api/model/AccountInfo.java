/*
 * Account fields that come back from the refresh call; AuthCallFactory stores its two tokens.
 */
package app.api.model;

public class AccountInfo {
    public String accessToken;
    public String refreshToken;
    public Long userId;
    public String name;
    public String surname;
    public String email;
    public String phone = "";
    public String birthday;
}
