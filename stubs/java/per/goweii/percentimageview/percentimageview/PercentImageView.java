package per.goweii.percentimageview.percentimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the unserved PercentImageView: a plain ImageView (the app only binds it and loads
 * images into it).
 */
public class PercentImageView extends ImageView {

    public PercentImageView(Context context) {
        super(context);
    }

    public PercentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
