package com.brilatra.sf;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brilatra.sf.databinding.ItemLanguageBindingImpl;

/**
 * The app's data-binding layouts (the compiler would generate this): only item_language, whose
 * root carries the tag "layout/item_language_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.item_language && "layout/item_language_0".equals(view.getTag())) {
            return new ItemLanguageBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/item_language_0".equals(tag) ? R.layout.item_language : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
