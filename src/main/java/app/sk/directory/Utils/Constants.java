/*
 * Shared constant values: preference key strings, a request parameter name, call-method ids, and
 * the response codes the managers store.
 */
package app.sk.directory.Utils;

public class Constants {

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

    public class RequestConstants
    {
        public class GetData
        {
            public static final String ID = "uid";
        }
    }
    public class WebserviceCallMethod
    {
        public static final int GET = 1;
        public static final int POST = 2;
    }
    /**
     * Codes set by the managers: 0 offline, 1 parsed success, 2 unreadable or failed response, 3
     * server-reported failure.
     */
    public class WebServiceResponseCodes
    {
        public static final int NETWORK_NOT_AVAILABLE = 0;
        public static final int SUCCESS = 1;
        public static final int INVALID_RESPONSE = 2;
        public static final int UN_SUCCESS = 3;
    }
}
