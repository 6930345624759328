/*
 * Shows the points stored in the "Earning" preferences. Once an email is entered, writes a request
 * with the signed-in user's id, that email and those points under Redeem/<uid>, then closes.
 */
package proxima.makemoney.android;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

public class Redeem extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        // The points are read once, when the screen opens, and that value is what the request
        // sends.
        final int points = getSharedPreferences("Earning", Context.MODE_PRIVATE).getInt("Total_Earning", 0);
        ((TextView) findViewById(R.id.points)).setText("Points: " + points);
        final EditText email = findViewById(R.id.email);

        findViewById(R.id.redeem).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String address = email.getText().toString().trim();
                // The address is trimmed first, so a blank one is refused with a toast and nothing
                // is written.
                if (address.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter the email to pay to", Toast.LENGTH_SHORT).show();
                    return;
                }
                String uid = FirebaseAuth.getInstance().getUid();
                // setValue replaces the whole child, so a user's newer request overwrites an
                // earlier one.
                FirebaseDatabase.getInstance().getReference("Redeem").child(uid)
                        .setValue(new Redee_Pay_Act(uid, address, String.valueOf(points)));
                Toast.makeText(getApplicationContext(), "Redeem request sent", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
