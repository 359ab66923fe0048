// Minimal stand-in for AppCompatActivity with ComponentActivity's private request counter r and result registry s (private in activity 1.2.4).
package i;

import androidx.appcompat.app.AppCompatActivity;

import app.notification.ResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

public class j extends AppCompatActivity {
    public static final AtomicInteger r = new AtomicInteger();

    public final ResultRegistry s = new ResultRegistry(this);
}
