/*
 * Fetches the dashboard data and turns its JSON into a DashboardResponce. authorizeUser checks
 * connectivity first, calls the fixed GET_USER_DATA method through Common.callWebservice, and
 * hands the raw text to parseAuthorizeUserResponse. Callers then read getResponseCode to tell
 * network failure, bad data and success apart. Parsing never throws to the caller: each failure
 * becomes a response code.
 */
package app.sk.directory.Manager;

import android.content.Context;
import android.util.Log;

import app.sk.directory.Entities.AdvInfo;
import app.sk.directory.Entities.CategoryInfo;
import app.sk.directory.Entities.CityInfo;
import app.sk.directory.Entities.DashboardResponce;
import app.sk.directory.Utils.Common;
import app.sk.directory.Utils.Constants;
import app.sk.directory.Utils.Webservice;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardManager
{
    /**
     * Offline, no request is made and an empty response with NETWORK_NOT_AVAILABLE comes back. A
     * null loRequest makes callWebservice return null, which the parser turns into
     * INVALID_RESPONSE.
     */
    public DashboardResponce authorizeUser(Context foContext, Webservice.Request loRequest)
    {
        DashboardResponce loDashboardResponce = new DashboardResponce();
        if(Common.isInternetAvailable(foContext))
        {
            // The parsed object replaces the one created above, so its response code comes from
            // the parser.
            loDashboardResponce = parseAuthorizeUserResponse(Common.callWebservice(Webservice.Methods.GET_USER_DATA, loRequest));
        }
        else
        {
            loDashboardResponce.setResponseCode(Constants.WebServiceResponseCodes.NETWORK_NOT_AVAILABLE);
        }
        return loDashboardResponce;
    }

    /**
     * Expects a JSON object holding the arrays AdvInfo, CityInfo and CategoryInfo, read in that
     * order. A missing key, a wrong type or null input throws inside the try and yields
     * INVALID_RESPONSE, and lists filled before the failure keep their entries. Example: a body
     * with AdvInfo and CityInfo but no CategoryInfo returns both lists filled and code 2.
     */
    public DashboardResponce parseAuthorizeUserResponse(String fsResponse)
    {
        DashboardResponce loDashboardResponce = new DashboardResponce();
        try
        {

            Log.i("Responce",fsResponse.toString());
            JSONObject loJsonObject = new JSONObject(fsResponse);
            JSONArray loJAAdvInfo = loJsonObject.getJSONArray("AdvInfo");
            for(int liIndex = 0; liIndex < loJAAdvInfo.length(); liIndex++) {
                JSONObject loJSONObjectAdv = loJAAdvInfo.getJSONObject(liIndex);
                AdvInfo loAdvInfo = new AdvInfo();
                // Each listed key must be present; getInt and getString throw on a missing key, so
                // one incomplete advertisement fails the whole parse.
                loAdvInfo.setUserId(loJSONObjectAdv.getInt("UserId"));
                loAdvInfo.setUserName(loJSONObjectAdv.getString("UserName"));
                loAdvInfo.setAddress(loJSONObjectAdv.getString("Address"));
                loAdvInfo.setMobileNo(loJSONObjectAdv.getString("MobileNo"));
                loAdvInfo.setUserImage(loJSONObjectAdv.getString("UserImage"));
                loAdvInfo.setAdvImage(loJSONObjectAdv.getString("AdvImage"));
                loAdvInfo.setCityId(loJSONObjectAdv.getInt("CityId"));
                loAdvInfo.setCategoried(loJSONObjectAdv.getInt("Categoried"));
                loAdvInfo.setUserDetailImage(loJSONObjectAdv.getString("UserDetailsImage"));
                loAdvInfo.setUserCatImage(loJSONObjectAdv.getString("UserCatImage"));
                loDashboardResponce.AddAdvInfo(loAdvInfo);
            }

            JSONArray loJACityInfo = loJsonObject.getJSONArray("CityInfo");
            for(int liIndex = 0; liIndex < loJACityInfo.length(); liIndex++)
            {
                JSONObject loJSONObjectCity = loJACityInfo.getJSONObject(liIndex);
                CityInfo loCityInfo = new CityInfo();
                loCityInfo.setCityId(loJSONObjectCity.getInt("CityId"));
                loCityInfo.setCityName(loJSONObjectCity.getString("CityName"));
                loDashboardResponce.AddCityInfo(loCityInfo);
            }
            JSONArray loJACatInfo = loJsonObject.getJSONArray("CategoryInfo");
            for(int liIndex = 0; liIndex < loJACatInfo.length(); liIndex++)
            {
                JSONObject loJSONObjectCatInfo = loJACatInfo.getJSONObject(liIndex);
                CategoryInfo loCategoryInfo = new CategoryInfo();
                loCategoryInfo.setCatId(loJSONObjectCatInfo.getInt("CatId"));
                loCategoryInfo.setCategoriesName(loJSONObjectCatInfo.getString("CategoriesName"));
                loCategoryInfo.setCatImage(loJSONObjectCatInfo.getString("CatImage"));
                loDashboardResponce.AddCatInfo(loCategoryInfo);
            }

            // Reached only when all three arrays parsed.
            loDashboardResponce.setResponseCode(Constants.WebServiceResponseCodes.SUCCESS);
        }
        catch (Exception e)
        {
            loDashboardResponce.setResponseCode(Constants.WebServiceResponseCodes.INVALID_RESPONSE);
        }
        return loDashboardResponce;
    }

}
