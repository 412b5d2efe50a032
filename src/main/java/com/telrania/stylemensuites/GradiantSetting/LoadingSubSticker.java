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

/**
 * Builds the item grid for a category. It reads the same AppXML row as LoadingSticker but takes
 * items from the "gradients" array.
 */
public class LoadingSubSticker {
    private String urlJson;
    /**
     * This list is never cleared. Repeat responses on one instance append to it.
     */
    private ArrayList<SubBannerPojo> subbannerGridData = new ArrayList<>();
    String[] fileNames1;
    private String TAG = "SUB CATAEGORY";
    protected Context context;
    // The other picture lists read their own row and array.
    protected int refCode = 309;
    protected String itemsKey = "gradients";
    public ArrayList<Bitmap> stickerGridData = new ArrayList<>();

    public LoadingSubSticker(Context context) {

        this.context = context;
    }

    private void makeJsonRequestSubCategory(String urlJson, final GridView mGridView) {
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                urlJson, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());
                try {

                    String icon_url = response.getString("imageUrl");
                    String APPURL = response.getString(itemsKey);
                    System.out.println("ICONURLLLL" + icon_url);
                    System.out.println("APPURLLLL" + APPURL);
                    // A missing "imageUrl" or "gradients" key throws JSONException, which is
                    // caught below and shown as a toast.
                    JSONArray EventObjectArray = response.getJSONArray(itemsKey);

                    for (int i = 0; i < EventObjectArray.length(); i++) {
                        SubBannerPojo contentArray = new SubBannerPojo();
                        JSONObject EventObject = EventObjectArray.getJSONObject(i);
                        if (EventObject.has("name")) {
                            contentArray.setName(EventObject.getString("name"));
                        }
                        if (EventObject.has("changeTag")) {
                            contentArray.setChangeTag(EventObject.getString("changeTag"));
                        }
                        if (EventObject.has("image")) {
                            // The image URL is the prefix plus the entry's file name, the same way
                            // as in LoadingSticker.
                            contentArray.setImage(icon_url + EventObject.getString("image"));
                        }
                        if (EventObject.has("productId")) {
                            contentArray.setProductId(EventObject.getString("productId"));
                        }
                        subbannerGridData.add(contentArray);
                    }
                    // Unlike LoadingSticker, the adapter is set even when the list is empty, which
                    // shows an empty grid.
                    settingAdapterSubSticker(subbannerGridData, mGridView);


                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        MyApplication.getInstance().addToRequestQueue(jsonObjReq);


    }

    protected void settingAdapterSubSticker(ArrayList<SubBannerPojo> subStickerGridData, GridView mGridView) {

        this.subbannerGridData = subStickerGridData;
        // The row layout must contain R.id.sticker_image, since StickerSubGridAdapter looks up
        // that id.
        StickerSubGridAdapter subStickerGridAdapter = new StickerSubGridAdapter(context, R.layout.sub_gradiant_row_layout, this.subbannerGridData);

        subStickerGridAdapter.setGridData(this.subbannerGridData, mGridView);
        mGridView.setAdapter(subStickerGridAdapter);
    }


    public void loadSubCategory(final GridView mGridView) {
        ParseQuery<ParseObject> query1 = ParseQuery.getQuery("AppXML");
        query1.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
        // This is the same refCode as in LoadingSticker, so both classes read the same JSON file.
        query1.whereEqualTo("refCode", refCode);
        query1.getFirstInBackground(new GetCallback<ParseObject>() {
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
                        ImageUtils connection = new ImageUtils(context);

                        if (connection.isNetworkAvailable()) {
                            makeJsonRequestSubCategory(urlJson, mGridView);
                        }
                    } catch (Exception e1) {

                        // Anything else thrown in the callback is only logged.
                        e1.printStackTrace();
                    }

                }
            }
        });
    }
}
