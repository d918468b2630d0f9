/*
 * Holds the search screen's list, small player view and search text field in final public fields,
 * set once by the constructor from views that ActivitySearchBindingImpl resolves by id and passes
 * in order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.simple.music.application.view.PlayerSmallView;

public abstract class ActivitySearchBinding extends ViewDataBinding {

	public final RecyclerView list;
	public final PlayerSmallView playerSmallView;
	public final EditText searchEdit;

	public ActivitySearchBinding(Object _bindingComponent, View _root,
			int _localFieldCount, RecyclerView list,
			PlayerSmallView playerSmallView, EditText searchEdit) {
		super(_bindingComponent, _root, _localFieldCount);
		this.list = list;
		this.playerSmallView = playerSmallView;
		this.searchEdit = searchEdit;
	}
}
