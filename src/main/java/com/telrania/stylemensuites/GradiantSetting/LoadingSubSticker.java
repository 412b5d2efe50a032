/*
 * Loads the items of one picture list and shows them in a grid. A Parse query finds the AppXML row
 * with this refCode and takes its jsonFile URL, then a Volley GET fetches that JSON. Each entry of
 * the array named by itemsKey becomes a SubBannerPojo. The list is then handed to a
 * StickerSubGridAdapter attached to the given grid. refCode and itemsKey have default values and
 * are read when loadSubCategory and the response run.
 */
package com.telrania.stylemensuites.GradiantSetting;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telrania.stylemensuites.MyApplication;
import com.telrania.stylemensuites.R;
import com.telrania.stylemensuites.utils.ImageUtils;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadingSubSticker {
    private String urlJson;
    /**
     * Responses append to this list without clearing it, so a second load on the same instance
     * adds to the first.
     */
    private ArrayList<SubBannerPojo> subbannerGridData = new ArrayList<>();
    String[] fileNames1;
    private String TAG = "SUB CATAEGORY";
    protected Context context;
    // The other picture lists read their own row and array.
    protected int refCode = 309;
    /**
     * Names both the string that is logged and the array that is parsed, so a response without
     * this key fails with a JSONException.
     */
    protected String itemsKey = "gradients";
    public ArrayList<Bitmap> stickerGridData = new ArrayList<>();

    public LoadingSubSticker(Context context) {

        this.context = context;
    }

    /**
     * The grid is captured for the response callback, which fills it.
     */
    private void makeJsonRequestSubCategory(String urlJson, final GridView mGridView) {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                urlJson, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                try {

                    // getString throws JSONException when imageUrl is missing, and the catch below
                    // reports it.
                    String imageUrlPrefix = response.getString("imageUrl");
                    String itemsText = response.getString(itemsKey);
                    System.out.println("ICONURLLLL" + imageUrlPrefix);
                    System.out.println("APPURLLLL" + itemsText);
                    JSONArray itemsJson = response.getJSONArray(itemsKey);

                    for (int i = 0; i < itemsJson.length(); i++) {
                        SubBannerPojo item = new SubBannerPojo();
                        JSONObject itemJson = itemsJson.getJSONObject(i);
                        // Each field is optional. A missing key means that setter is never called.
                        if (itemJson.has("name")) {
                            item.setName(itemJson.getString("name"));
                        }
                        if (itemJson.has("changeTag")) {
                            item.setChangeTag(itemJson.getString("changeTag"));
                        }
                        if (itemJson.has("image")) {
                            // The image value is relative and is joined to the prefix. For
                            // example, prefix "p/" and "a.png" give "p/a.png".
                            item.setImage(imageUrlPrefix + itemJson.getString("image"));
                        }
                        if (itemJson.has("productId")) {
                            item.setProductId(itemJson.getString("productId"));
                        }
                        subbannerGridData.add(item);
                    }
                    // Unlike the category loader, this also runs for an empty array, so the grid
                    // gets an adapter with no items.
                    settingAdapterSubSticker(subbannerGridData, mGridView);


                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parsing failure is shown with its message.
                    Toast.makeText(context, "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            // Network and HTTP errors are ignored, so the grid keeps whatever it showed before.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Queued on the app-wide Volley queue, which performs the request off the main thread.
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);


    }

    /**
     * The same grid is passed to setGridData, so the adapter's dialog buttons act on the grid that
     * shows the items.
     */
    protected void settingAdapterSubSticker(ArrayList<SubBannerPojo> subStickerGridData, GridView mGridView) {

        this.subbannerGridData = subStickerGridData;
        StickerSubGridAdapter subStickerGridAdapter = new StickerSubGridAdapter(context, R.layout.sub_gradiant_row_layout, this.subbannerGridData);

        subStickerGridAdapter.setGridData(this.subbannerGridData, mGridView);
        mGridView.setAdapter(subStickerGridAdapter);
    }


    /**
     * selectKeys limits the fetch to the two JSON fields. A ParseException, which Parse also
     * reports when no row matches, skips the load.
     */
    public void loadSubCategory(final GridView mGridView) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
        query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
        query.whereEqualTo("refCode", refCode);
        query.getFirstInBackground(new GetCallback<ParseObject>() {
            @Override
            public void done(ParseObject object, ParseException e) {
                if (e == null) {
                    try {
                        System.out.println("XML FILE:" + object.get("jsonFile"));
                        System.out.println("changeTag:" + object.get("jsonChangeTag"));
                        try {
                            // If this fails, a toast is shown and no request is made.
                            ParseFile jsonFile = (ParseFile) object.get("jsonFile");
                            urlJson = jsonFile.getUrl();
                        } catch (Exception ex) {

                            Toast.makeText(context, "No File Avail", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        System.out.println("PARSEOBJECTURLLL" + urlJson);
                        ImageUtils imageUtils = new ImageUtils(context);

                        // Without a network no request is made and the grid is left unchanged.
                        if (imageUtils.isNetworkAvailable()) {
                            makeJsonRequestSubCategory(urlJson, mGridView);
                        }
                    } catch (Exception e1) {

                        // Any other exception is printed, and the load ends without a request.
                        e1.printStackTrace();
                    }

                }
            }
        });
    }
}
