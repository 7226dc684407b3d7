/*
 * Builds request URLs and holds request parameters. The base URL plus a method name gives the
 * address Common.callWebservice fetches; Methods holds names that already carry a uid query, and
 * getUserDetails appends the city and category. Request collects name-value pairs that can be
 * rendered as a JSON string or as query parameters.
 */
package app.sk.directory.Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class Webservice 
{

    public static String URL = "http://directory-service.example/GujaratDiary/Service/";
    public static String IMG_URL = "http://directory-service.example/GujaratDiary/";

    public class Request
    {
        public ArrayList<NameValuePair> KeyValuePairs = new ArrayList<NameValuePair>();
        public ArrayList<NameValuePair> getKeyValuePairs() {
            return KeyValuePairs;
        }

        public void setKeyValuePairs(ArrayList<NameValuePair> keyValuePairs) {
            KeyValuePairs = keyValuePairs;
        }

        public void addKeyValuePair(NameValuePair keyValuePair)
        {
            KeyValuePairs.add(keyValuePair);
        }

        /**
         * Example: pairs (uid,1) and (CityId,2) give {"uid": "1", "CityId": "2"}; each value is
         * quoted as a string, and no pairs give {}.
         */
        public String getJson()
        {
            String lsJson = "{";
            for(int liCnt = 0; liCnt < KeyValuePairs.size(); liCnt++)
            {
                NameValuePair loKeyValuePair = KeyValuePairs.get(liCnt);
                lsJson = lsJson  + (liCnt == 0 ? "" : ", ") + "\"" + loKeyValuePair.getName()+ "\""+ ": " +  "\"" + loKeyValuePair.getValue() + "\"" ;
            }
            lsJson = lsJson + "}";
            return lsJson ;

        }
    }

    public static class Methods {
        public static String GET_USER_DATA = "getData.php?uid=1";
        public static String GET_USER_DETAILS = "getUserInfo.php?uid=1";
    }

    public static String getUserDetails(int fiCatId, int fiCityId) {

        // Example: catId 4 and cityId 7 give "getUserInfo.php?uid=1&CityId=7&CatId=4".
        return Methods.GET_USER_DETAILS + "&CityId=" + fiCityId + "&CatId=" + fiCatId;
    }

    /**
     * The first pair is joined with "?", later ones with "&"; a null request returns the bare URL.
     * Example: method "a" with (uid,5) and (CityId,2) yields URL + "a?uid=5&CityId=2".
     */
    public static String getReqestURL(String fsMethodName, Request foRequest)
    {
        String lsGetURL = getReqestURL(fsMethodName);
        if(foRequest!= null)
        {
            for(int liCnt = 0 ;liCnt <  foRequest.KeyValuePairs.size(); liCnt++ )
            {
                NameValuePair loKeyValuePair = foRequest.KeyValuePairs.get(liCnt);
                lsGetURL = lsGetURL  + (liCnt == 0 ? "?" : "&") + loKeyValuePair.getName() + "=" + loKeyValuePair.getValue() ;
            }
        }
        return lsGetURL;
    }

    public static String getReqestURL(String fsMethodName)
    {
        String lsGetURL = URL + fsMethodName ;
        return lsGetURL;
    }
}
