/*
 * Detail screen for a temple chosen on the map: it fills the title, detail and position texts from
 * the launching Intent's extras, and its route button asks an installed map app to search for the
 * temple around the user's position.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;

/**
 * The temple picked on the map ("temp" its name, "tmp" the rest of its marker title) and the
 * user's position ("latlon"); the route button hands the way there to a map app.
 */
public class TempleMapchildActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temple_map_child);
        final String name = getIntent().getStringExtra("temp");
        final String from = getIntent().getStringExtra("latlon");
        ((TextView) findViewById(R.id.title_name)).setText(name);
        ((TextView) findViewById(R.id.temple_map_child_detail)).setText(getIntent().getStringExtra("tmp"));
        ((TextView) findViewById(R.id.temple_map_child_position)).setText(String.format(getString(R.string.temple_map_child_position), from));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.temple_map_child_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With latlon "39.9,116.4" and name "Hill Temple" this opens
                    // geo:39.9,116.4?q=Hill%20Temple; Uri.encode keeps spaces and symbols in the
                    // name from breaking the query.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + from + "?q=" + Uri.encode(name))));
                } catch (Exception e) {
                    // startActivity throws when no app handles geo links; the error goes to
                    // ExCatch and the screen stays open.
                    ExCatch.handle(e);
                }
            }
        });
    }
}
