package proxima.makemoney.android;

/**
 * Reuses About_Us with the instructions text instead.
 */
public class Instructions extends About_Us {

    @Override
    int textId() {
        return R.string.instructions_text;
    }
}
