/*
 * A spin button picks one of PRIZES at random, shows it, and adds it to the total kept under
 * "Total_Earning" in the private "Earning" preferences, the same store and key that GameActivity
 * and Redeem use.
 */
package proxima.makemoney.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class Earn extends AppCompatActivity {
    // the wheel's sectors
    static final int[] PRIZES = {5, 10, 15, 20, 25};

    private final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn);
        final TextView result = findViewById(R.id.result);
        final SharedPreferences sp = getSharedPreferences("Earning", Context.MODE_PRIVATE);

        findViewById(R.id.spin).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Every sector is equally likely, so with these five sectors a spin averages (5 +
                // 10 + 15 + 20 + 25) / 5 = 15 points.
                int prize = PRIZES[random.nextInt(PRIZES.length)];
                result.setText("+" + prize + " Points");
                // Reads the stored total, with a missing key counting as 0, and writes it back
                // plus the prize; apply saves in the background.
                sp.edit().putInt("Total_Earning", sp.getInt("Total_Earning", 0) + prize).apply();
                Toast.makeText(getApplicationContext(), prize + " Points Added", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
