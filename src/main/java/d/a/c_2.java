package d.a;

import androidx.activity.OnBackPressedDispatcher;

import d.n.l;

public interface c_2 extends l {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
