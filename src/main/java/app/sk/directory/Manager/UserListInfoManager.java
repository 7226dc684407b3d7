/*
 * Fetches the user listing for one city and category and turns the JSON reply into a UserDetails
 * object. getUserDetails first checks connectivity, then asks Common.callWebservice for the raw
 * reply and hands that string to parseUserDetailsResponse. Every return path sets a response code
 * on the result: network unavailable, success, unsuccessful status, or invalid response.
 */
package app.sk.directory.Manager;

import android.content.Context;
import android.util.Log;

import app.sk.directory.Entities.UserDetails;
import app.sk.directory.Entities.UserInfo;
import app.sk.directory.Utils.Common;
import app.sk.directory.Utils.Constants;
import app.sk.directory.Utils.Webservice;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserListInfoManager {
    /**
     * Webservice.getUserDetails takes the category id before the city id, which is the reverse of
     * this method's parameter order.
     */
    public UserDetails getUserDetails(Context foContext, Webservice.Request loRequest, int fiCityId, int fiCatId) {
        UserDetails loUserDetails = new UserDetails();
        if (Common.isInternetAvailable(foContext)) {
            // A null request makes callWebservice return null, and the parser then falls into its
            // catch, giving INVALID_RESPONSE.
            loUserDetails = parseUserDetailsResponse(Common.callWebservice(Webservice.getUserDetails(fiCatId, fiCityId), loRequest));
        } else {
            loUserDetails.setResponseCode(Constants.WebServiceResponseCodes.NETWORK_NOT_AVAILABLE);
        }
        return loUserDetails;
    }

    public UserDetails parseUserDetailsResponse(String fsResponse) {
        UserDetails loUserDetails = new UserDetails();
        try {
            Log.i("Responce", fsResponse.toString());
            JSONObject loJsonObject = new JSONObject(fsResponse);
            // A missing or non-integer status throws and ends as INVALID_RESPONSE.
            int status =  loJsonObject.getInt("status");
            loUserDetails.setStatus(status);
            // Only status 1 counts as success; any other value, for example 0, takes the branch
            // that reads the server's "msg" text.
            if(status == 1){
                loUserDetails.setResponseCode(Constants.WebServiceResponseCodes.SUCCESS);
                JSONArray loJAUserInfo = loJsonObject.getJSONArray("UserInfo");
                // An empty UserInfo array adds no users but still leaves the result marked
                // SUCCESS.
                for (int liIndex = 0; liIndex < loJAUserInfo.length(); liIndex++) {
                    JSONObject loJOUserDetails = loJAUserInfo.getJSONObject(liIndex);
                    UserInfo loUserInfo = new UserInfo();
                    loUserInfo.setUserId(loJOUserDetails.getInt("UserId"));
                    loUserInfo.setUserName(loJOUserDetails.getString("UserName"));
                    loUserInfo.setAddress(loJOUserDetails.getString("Address"));
                    loUserInfo.setMobileNo(loJOUserDetails.getString("MobileNo"));
                    loUserInfo.setUserImage(loJOUserDetails.getString("UserImage"));
                    loUserInfo.setAdvImage(loJOUserDetails.getString("AdvImage"));
                    loUserInfo.setCityId(loJOUserDetails.getInt("CityId"));
                    loUserInfo.setCategoried(loJOUserDetails.getInt("Categoried"));
                    loUserInfo.setUserDetailImage(loJOUserDetails.getString("UserDetailImage"));
                    loUserInfo.setUserCatImage(loJOUserDetails.getString("UserCatImage"));
                    loUserDetails.addUserInfo(loUserInfo);
                }
                // This key is read after the loop, so if it is missing, the catch replaces SUCCESS
                // with INVALID_RESPONSE while the users already added stay in the object.
                loUserDetails.setCategoryImage(loJsonObject.getString("CategoryImage"));

            } else {
                loUserDetails.setResponseCode(Constants.WebServiceResponseCodes.UN_SUCCESS);
                loUserDetails.setMessage(loJsonObject.getString("msg"));
            }
        } catch (Exception e) {
            loUserDetails.setResponseCode(Constants.WebServiceResponseCodes.INVALID_RESPONSE);
        }
        return loUserDetails;
    }

}
