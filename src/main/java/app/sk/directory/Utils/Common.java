/*
 * Provides shared helpers for connectivity checks, a network-error dialog and fetching a URL's
 * body as text. A web call flows from callWebservice, which builds the URL, to doHttpPost, which
 * executes the request, to getString, which drains the response stream. A null string comes back
 * when the request argument is null or an IOException occurs, so callers must handle null as well
 * as text.
 */
package app.sk.directory.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Common
{
    public static boolean isInternetAvailable(Context foContext)
    {
        ConnectivityManager loConnectivityManager = (ConnectivityManager)foContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo loNetInfo = loConnectivityManager.getActiveNetworkInfo();
        // All three checks must pass: an active network must exist, report itself available and be
        // connected.
        return loNetInfo != null && loNetInfo.isAvailable() && loNetInfo.isConnected();
    }

    public static void networkError(Context foContext)
    {
        new AlertDialog.Builder(foContext).setMessage("Network Error")
                .setNeutralButton("Ok", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The Ok button only cancels the dialog; no further action follows.
                        dialog.cancel();
                    }
                }).show();
    }


    public static String callWebservice(String fsWebMethodName, Webservice.Request foRequest)
    {
        // With a null request no network call is made.
        if(foRequest != null)
        {
            return doHttpPost(Webservice.getReqestURL(fsWebMethodName), foRequest);
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    public static String doHttpPost(String fsPostURL, Webservice.Request foRequest) {
        InputStream loInStream ;
        // Starts empty but is overwritten on success; the failure path returns null instead.
        String loResponseString ="";
        HttpClient loHttpClient = new DefaultHttpClient();
        try {
            Log.i("Url",fsPostURL);
            // Sends a GET carrying JSON Content-Type and Accept headers.
            HttpGet loHttpGet = new HttpGet(fsPostURL);
            loHttpGet.setHeader("Content-Type", "application/json");
            loHttpGet.setHeader("Accept", "application/json");
            HttpResponse loResponse = loHttpClient.execute(loHttpGet);
            loInStream = loResponse.getEntity().getContent();
            loResponseString = getString(loInStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closes the connection, and with it the response stream, on both paths.
            loHttpClient.getConnectionManager().shutdown();
        }
        return loResponseString;
    }

    public static String getString(InputStream foInStream) throws IOException
    {
        // The reader decodes the bytes with the platform default charset.
        BufferedReader loBr = new BufferedReader(new InputStreamReader(foInStream));
        StringBuffer loSb = new StringBuffer();
        char[] inputLine = new char[2048];
        // Each read fills up to 2048 chars and the loop stops at -1 for end of stream; for
        // example, a 5000-char body is read as 2048, 2048 and 904.
        for (int count = loBr.read(inputLine); count > 0; count = loBr.read(inputLine))
        {
            loSb.append(inputLine, 0, count);
        }
        return loSb.toString();
    }

}
