/*
 * Turns layout tag names into views. createView picks the context (the parent's, themed by
 * android:theme or app:theme, optionally tint-wrapped), maps fourteen known tag names to factory
 * methods that build compat widgets, and otherwise asks an overridable hook. If that yields
 * nothing and the context was changed, it loads the class by reflection, trying framework packages
 * for bare names and caching constructors in a shared static map. Any view it produces gets a
 * DeclaredOnClickListener when its attributes name an onClick handler.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppCompatViewInflater {
    /**
     * Every view created by reflection must have a public constructor taking exactly (Context,
     * AttributeSet).
     */
    public static final Class<?>[] CONSTRUCTOR_SIGNATURE = new Class[]{Context.class, AttributeSet.class};
    // android.R.attr.onClick
    public static final int[] ON_CLICK_ATTRS = new int[]{16843375};
    /**
     * This static map is shared by every inflater and is keyed by the tag name as written, not the
     * prefixed class name. Once "Foo" is found under one prefix, later lookups for "Foo" reuse
     * that constructor whatever prefix they pass.
     */
    public static final SimpleArrayMap<String, Constructor<? extends View>> CONSTRUCTOR_CACHE = new SimpleArrayMap<>();
    public static final String[] WIDGET_PACKAGES = new String[]{"android.widget.", "android.view.", "android.webkit."};
    /**
     * This argument array is reused for constructor calls: it is filled before each reflective
     * creation and cleared afterwards, so it holds no context between calls.
     */
    public final Object[] constructorArgs = new Object[2];

    public AppCompatViewInflater() {
    }

    /**
     * android:theme wins when both are read; app:theme is used only when android:theme gave 0, and
     * using it is logged as deprecated.
     */
    public static Context themifyContext(Context context, AttributeSet attrs, boolean useAndroidTheme, boolean useAppTheme) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.View, 0, 0);
        int themeId = 0;
        if (useAndroidTheme) {
            themeId = a.getResourceId(Styleable.View_android_theme, 0);
        }

        if (useAppTheme && themeId == 0) {
            themeId = a.getResourceId(Styleable.View_theme, 0);
            if (themeId != 0) {
                Log.i("AppCompatViewInflater", "app:theme is now deprecated. Please move to using android:theme instead.");
            }
        }

        a.recycle();
        // A new wrapper is made only when a theme was found and the context is not already a
        // ThemeContextWrapper with that same theme id, so identical wrappers do not stack.
        if (themeId != 0 && (!(context instanceof ThemeContextWrapper) || ((ThemeContextWrapper) context).getThemeResId() != themeId)) {
            context = new ThemeContextWrapper(context, themeId);
        }

        return context;
    }

    public final View createView(View parent, final String name, Context context, AttributeSet attrs, boolean inheritContext, boolean readAndroidTheme, boolean readAppTheme, boolean wrapContext) {
        Context originalContext = context;
        // With inheritContext the parent's context replaces the given one, so a child picks up its
        // parent's theme; a null parent keeps the given context.
        if (inheritContext && parent != null) {
            context = parent.getContext();
        }

        if (readAndroidTheme || readAppTheme) {
            context = themifyContext(context, attrs, readAndroidTheme, readAppTheme);
        }

        if (wrapContext) {
            context = TintContextWrapper.wrap(context);
        }

        View view = null;
        int viewType = -1;
        // The first switch maps the tag name to a type number and the second dispatches on it; an
        // unknown name keeps -1 and reaches the default branch.
        switch (name) {
        case "TextView":
            viewType = 0;
            break;
        case "ImageButton":
            viewType = 5;
            break;
        case "SeekBar":
            viewType = 12;
            break;
        case "Spinner":
            viewType = 4;
            break;
        case "RadioButton":
            viewType = 7;
            break;
        case "ToggleButton":
            viewType = 13;
            break;
        case "ImageView":
            viewType = 1;
            break;
        case "AutoCompleteTextView":
            viewType = 9;
            break;
        case "CheckBox":
            viewType = 6;
            break;
        case "EditText":
            viewType = 3;
            break;
        case "CheckedTextView":
            viewType = 8;
            break;
        case "MultiAutoCompleteTextView":
            viewType = 10;
            break;
        case "Button":
            viewType = 2;
            break;
        case "RatingBar":
            viewType = 11;
            break;
        default:
            break;
        }

        switch (viewType) {
        case 0:
            view = this.createTextView(context, attrs);
            // Factory methods can be overridden, and checkViewNotNull turns a null from an
            // override into an IllegalStateException naming the inflater class and the tag.
            this.checkViewNotNull(view, name);
            break;
        case 1:
            view = this.createImageView(context, attrs);
            this.checkViewNotNull(view, name);
            break;
        case 2:
            view = this.createButton(context, attrs);
            this.checkViewNotNull(view, name);
            break;
        case 3:
            view = this.createEditText(context, attrs);
            this.checkViewNotNull(view, name);
            break;
        case 4:
            view = this.createSpinner(context, attrs);
            this.checkViewNotNull(view, name);
            break;
        case 5:
            view = this.createImageButton(context, attrs);
            this.checkViewNotNull(view, name);
            break;
        case 6:
            view = this.createCheckBox(context, attrs);
            this.checkViewNotNull(view, name);
            break;
        case 7:
            view = this.createRadioButton(context, attrs);
            this.checkViewNotNull(view, name);
            break;
        case 8:
            view = this.createCheckedTextView(context, attrs);
            this.checkViewNotNull(view, name);
            break;
        case 9:
            view = this.createAutoCompleteTextView(context, attrs);
            this.checkViewNotNull(view, name);
            break;
        case 10:
            view = this.createMultiAutoCompleteTextView(context, attrs);
            this.checkViewNotNull(view, name);
            break;
        case 11:
            view = this.createRatingBar(context, attrs);
            this.checkViewNotNull(view, name);
            break;
        case 12:
            view = this.createSeekBar(context, attrs);
            this.checkViewNotNull(view, name);
            break;
        case 13:
            view = this.createToggleButton(context, attrs);
            this.checkViewNotNull(view, name);
            break;
        default:
            // The base hook returns null, so without an override unknown names go on to the
            // reflective path below.
            view = this.createView(context, name, attrs);
        }

        // Reflection is tried only when the context was replaced by inheritance, theming or
        // wrapping; with the original context this method returns null for unknown names.
        if (view == null && originalContext != context) {
            view = this.createViewWithPrefixes(context, name, attrs);
        }

        if (view != null) {
            this.applyOnClickListener(view, attrs);
        }

        return view;
    }

    public AppCompatTextView createTextView(Context context, AttributeSet attrs) {
        return new AppCompatTextView(context, attrs);
    }

    public AppCompatImageView createImageView(Context context, AttributeSet attrs) {
        return new AppCompatImageView(context, attrs);
    }

    public AppCompatButton createButton(Context context, AttributeSet attrs) {
        return new AppCompatButton(context, attrs);
    }

    public AppCompatEditText createEditText(Context context, AttributeSet attrs) {
        return new AppCompatEditText(context, attrs);
    }

    public AppCompatSpinner createSpinner(Context context, AttributeSet attrs) {
        return new AppCompatSpinner(context, attrs);
    }

    public AppCompatImageButton createImageButton(Context context, AttributeSet attrs) {
        return new AppCompatImageButton(context, attrs);
    }

    public AppCompatCheckBox createCheckBox(Context context, AttributeSet attrs) {
        return new AppCompatCheckBox(context, attrs);
    }

    public AppCompatRadioButton createRadioButton(Context context, AttributeSet attrs) {
        return new AppCompatRadioButton(context, attrs);
    }

    public AppCompatCheckedTextView createCheckedTextView(Context context, AttributeSet attrs) {
        return new AppCompatCheckedTextView(context, attrs);
    }

    public AppCompatAutoCompleteTextView createAutoCompleteTextView(Context context, AttributeSet attrs) {
        return new AppCompatAutoCompleteTextView(context, attrs);
    }

    public AppCompatMultiAutoCompleteTextView createMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        return new AppCompatMultiAutoCompleteTextView(context, attrs);
    }

    public AppCompatRatingBar createRatingBar(Context context, AttributeSet attrs) {
        return new AppCompatRatingBar(context, attrs);
    }

    public AppCompatSeekBar createSeekBar(Context context, AttributeSet attrs) {
        return new AppCompatSeekBar(context, attrs);
    }

    public AppCompatToggleButton createToggleButton(Context context, AttributeSet attrs) {
        return new AppCompatToggleButton(context, attrs);
    }

    public View createView(Context context, String name, AttributeSet attrs) {
        // This is a hook for subclasses; returning null leaves the name to the reflective fallback
        // in createView.
        return null;
    }

    public final void checkViewNotNull(View view, String name) {
        if (view == null) {
            throw new IllegalStateException(this.getClass().getName() + " asked to inflate view for <" + name + ">, but returned null");
        }
    }

    public final View createViewWithPrefixes(Context context, String name, AttributeSet attrs) {
        // A view tag carries the real class name in its class attribute.
        if (name.equals("view")) {
            name = attrs.getAttributeValue((String) null, "class");
        }

        try {
            this.constructorArgs[0] = context;
            this.constructorArgs[1] = attrs;
            // A name without a dot is looked up in the framework widget packages.
            if (-1 == name.indexOf(46)) {
                // For a bare name such as Button the packages are tried in order, so
                // android.widget.Button comes first. The first package that builds a view wins,
                // and null means none did.
                for (int i = 0; i < WIDGET_PACKAGES.length; ++i) {
                    View view = this.createViewByName(context, name, WIDGET_PACKAGES[i]);
                    if (view != null) {
                        return view;
                    }
                }

                return null;
            }

            return this.createViewByName(context, name, (String) null);
        } catch (Exception e) {
            return null;
        } finally {
            // Clearing in finally runs on every path, so the array keeps no reference to the
            // context or the attributes.
            this.constructorArgs[0] = null;
            this.constructorArgs[1] = null;
        }
    }

    public final View createViewByName(Context context, String name, String prefix) {
        Constructor<? extends View> constructor = CONSTRUCTOR_CACHE.get(name);

        try {
            if (constructor == null) {
                // The class is loaded with the context's class loader and without running its
                // static initializers. asSubclass throws for classes that are not Views, which the
                // catch below turns into null.
                Class<? extends View> clazz = Class.forName(prefix != null ? prefix + name : name, false, context.getClassLoader()).asSubclass(View.class);
                constructor = clazz.getConstructor(CONSTRUCTOR_SIGNATURE);
                CONSTRUCTOR_CACHE.put(name, constructor);
            }

            constructor.setAccessible(true);
            // constructorArgs must already hold the context and attributes, as
            // createViewWithPrefixes arranges before calling here.
            return constructor.newInstance(this.constructorArgs);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only contexts that are ContextWrappers are handled. On API 15 and above the listener is set
     * only when the view already has a click listener from its onClick attribute.
     */
    public final void applyOnClickListener(View view, AttributeSet attrs) {
        Context context = view.getContext();
        if (context instanceof ContextWrapper && (Build.VERSION.SDK_INT < 15 || view.hasOnClickListeners())) {
            TypedArray a = context.obtainStyledAttributes(attrs, ON_CLICK_ATTRS);
            // Index 0 is the only attribute requested, the onClick handler name; null means the
            // view declares none.
            String handlerName = a.getString(0);
            if (handlerName != null) {
                view.setOnClickListener(new AppCompatViewInflater.DeclaredOnClickListener(view, handlerName));
            }

            a.recycle();
        }
    }

    /**
     * Calls the method named in the onClick attribute, passing the clicked view, on the first
     * context in the host view's context chain that has such a method.
     */
    public static class DeclaredOnClickListener implements android.view.View.OnClickListener {
        public final View hostView;
        public final String methodName;
        public Method resolvedMethod;
        public Context hostContext;

        public DeclaredOnClickListener(View hostView, String methodName) {
            this.hostView = hostView;
            this.methodName = methodName;
        }

        @Override
        public void onClick(View v) {
            // The method is looked up on the first click and then cached with its target context,
            // so later clicks skip the lookup.
            if (this.resolvedMethod == null) {
                this.resolveMethod(this.hostView.getContext());
            }

            try {
                // Reflection failures are rethrown as IllegalStateException carrying the cause.
                this.resolvedMethod.invoke(this.hostContext, v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Could not execute method for android:onClick", e);
            }
        }

        public final void resolveMethod(Context context) {
            while (true) {
                if (context != null) {
                    try {
                        // Restricted contexts are skipped. getMethod finds only public methods,
                        // inherited ones included, that take exactly one View.
                        if (!context.isRestricted()) {
                            Method method = context.getClass().getMethod(this.methodName, View.class);
                            if (method != null) {
                                this.resolvedMethod = method;
                                this.hostContext = context;
                                return;
                            }
                        }
                    } catch (NoSuchMethodException e) {
                    }

                    // The search walks from each wrapper to its base context; a context that is
                    // not a wrapper ends the chain by setting context to null, which leads to the
                    // error below.
                    if (context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                        continue;
                    }

                    context = null;
                    continue;
                }

                int id = this.hostView.getId();
                // -1 is View.NO_ID. Any other id adds its resource entry name to the message, for
                // example " with id 'submit'".
                String ids = id == -1 ? "" : " with id '" + this.hostView.getContext().getResources().getResourceEntryName(id) + "'";
                throw new IllegalStateException("Could not find method " + this.methodName + "(View) in a parent or ancestor Context for android:onClick attribute defined on view " + this.hostView.getClass() + ids);
            }
        }
    }
}
