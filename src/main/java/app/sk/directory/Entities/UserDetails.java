/*
 * Result of the user list request: users appended through addUserInfo into a list that starts
 * empty, one category image string, a message, and two separate codes.
 */
package app.sk.directory.Entities;

import java.util.ArrayList;

public class UserDetails {

    /**
     * App-level code from Constants.WebServiceResponseCodes, set by the manager.
     */
    int ResponseCode;

    /**
     * Raw "status" value from the server JSON, kept apart from ResponseCode.
     */
    int Status;
    String Message;

    ArrayList<UserInfo> UserInfo = new ArrayList<>();

    String CategoryImage;


    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public ArrayList<UserInfo> getUserInfo() {
        return UserInfo;
    }

    public void addUserInfo(UserInfo userInfo) {
        UserInfo.add(userInfo);
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCategoryImage() {
        return CategoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        CategoryImage = categoryImage;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int fiResponseCode) {
        ResponseCode = fiResponseCode;
    }
}
