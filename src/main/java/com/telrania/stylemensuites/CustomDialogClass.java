/*
 * Shows a title-less dialog with two buttons. One opens the app's store listing; the other starts
 * a plain-text send intent for a suggestion. onCreate wires both buttons to onClick, opens the
 * rating table, adds row 1 if the table is empty and reads that row's name. Either button then
 * overwrites the name in row 1 through updateContact, and every click ends by dismissing the
 * dialog.
 */
package com.telrania.stylemensuites;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class CustomDialogClass extends Dialog
        implements View.OnClickListener {

    public Activity activity;
    public Dialog d;
    private RateDatabase rateDatabase;
    private DatabaseHandlerForRating db;
    String name;


    public CustomDialogClass(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rate_me:
            {
                final String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
                // The market: scheme is tried first; if no activity handles it, the catch retries
                // with the https listing page for the same package.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                Log.d( "Insert: ", "Inserting .." );

                // Only the row with id 1 is changed.
                db.updateContact(new RateDatabase(1, "Robin"));
                System.out.println("CheckNMAAAAUPDATE"+name);
            }
            break;
            case R.id.suggestions:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL  , new String[]{"feedback@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "StyleMenSuits Suggestion");
                activity.startActivity(emailIntent);


                Log.d( "Insert: ", "Inserting .." );
                db.updateContact(new RateDatabase(1, "Robin"));

                System.out.println("CheckNMAAAAUPDATE"+name);

                break;
            default:
                break;
        }
        // Runs after any click, including ids not handled above, so the dialog always closes.
        dismiss();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rating_dialog);
        Button suggestionButton = (Button) findViewById(R.id.suggestions);
        Button rateButton = (Button) findViewById(R.id.rate_me);
        suggestionButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);

        // db is first assigned here, so onClick relies on onCreate having run, which happens when
        // the dialog is shown.
        db = new DatabaseHandlerForRating(activity);

        // On a new install the table is empty: the first row added gets id 1, which getContact
        // and both buttons use.
        if (db.getContactsCount() == 0)
            db.addContact(new RateDatabase(1, ""));
        rateDatabase = db.getContact(1);
        // name holds the value read at creation; the updates in onClick do not refresh it, so the
        // printed value is the name stored before the click.
        name  = rateDatabase.getName();
    }

}
