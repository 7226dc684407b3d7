/*
 * Holds one user record: numeric ids, name, address, phone and four image paths, each kept behind
 * its own getter and setter. AdvInfo extends it, so an advertiser record has exactly these fields.
 * Being Serializable lets a whole record travel as an Intent extra, which is how the detail screen
 * receives it under "UserDetails".
 */
package app.sk.directory.Entities;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * Fields are package-private, so other classes in this package can reach them directly. Until
     * set, the ints read as 0 and the strings as null, and the getters return those defaults.
     */
    int UserId;
    int CityId;
    int Categoried;
    String UserName;
    String Address;
    String MobileNo;
    /**
     * The image fields hold paths relative to the image base URL rather than full URLs. The tests
     * expect a path under images/ here, and the zoom screen receives Webservice.IMG_URL with that
     * path appended.
     */
    String UserImage;
    String AdvImage;
    String UserDetailImage;
    String UserCatImage;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public int getCategoried() {
        return Categoried;
    }

    public void setCategoried(int categoried) {
        Categoried = categoried;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getUserImage() {
        return UserImage;
    }

    public void setUserImage(String userImage) {
        UserImage = userImage;
    }

    public String getAdvImage() {
        return AdvImage;
    }

    public void setAdvImage(String advImage) {
        AdvImage = advImage;
    }

    public String getUserDetailImage() {
        return UserDetailImage;
    }

    public void setUserDetailImage(String userDetailImage) {
        UserDetailImage = userDetailImage;
    }

    public String getUserCatImage() {
        return UserCatImage;
    }

    public void setUserCatImage(String userCatImage) {
        UserCatImage = userCatImage;
    }
}
