/*
 * Fills the screen with one padded text view whose string resource comes from textId, so a
 * subclass changes the text by overriding that method.
 */
package proxima.makemoney.android;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class About_Us extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(textId());
        setContentView(text);
    }

    /**
     * Called once from onCreate; Instructions overrides it.
     */
    int textId() {
        return R.string.about_text;
    }
}
