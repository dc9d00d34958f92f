package com.pririto.lotto_king;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The info screen that MainActivity opens for request code 565. Leaving it with Back returns
 * RESULT_OK with a "result" extra, which MainActivity.onActivityResult reads.
 */
public class InfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tv = new TextView(this);
        tv.setText(getString(R.string.info_text));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setPadding(32, 32, 32, 32);
        setContentView(tv);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("result", "info");
        // The result has to be set before super.onBackPressed, which finishes the activity; a
        // result set after finishing would not reach MainActivity.
        setResult(Activity.RESULT_OK, data);

        super.onBackPressed();
    }
}
