/*
 * Checks the base layer's MVVM scaffolding under Robolectric by subclassing it with small concrete
 * types. There is an activity whose view model's LiveData drives a bound text view, a lazy-loading
 * fragment, and a check on the key-value store. MessageViewModel is shared by both screens. Each
 * test builds its own host through Robolectric and reads results from real views or from counters.
 * The store test runs BaseInitializer.init before it reaches the store singleton.
 */
package com.obvadex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.obvadex.base.activity.MvvmBaseLiveDataActivity;
import com.obvadex.base.base.DataBindingConfig;
import com.obvadex.base.databinding.BaseLoadingDialogBinding;
import com.obvadex.base.fragment.MvvmLazyLiveDataFragment;
import com.obvadex.base.init.BaseInitializer;
import com.obvadex.base.model.DisposableModel;
import com.obvadex.base.storage.KeyValueStore;
import com.obvadex.base.viewmodel.BaseLiveDataViewModel;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseLayerTest {
    /**
     * The message starts at "first", so the bound view already shows that value before any
     * setValue call.
     */
    public static class MessageViewModel extends BaseLiveDataViewModel<DisposableModel> {
        final MutableLiveData<String> message = new MutableLiveData<>("first");

        @Override
        public DisposableModel createModel() {
            return new DisposableModel();
        }
    }

    public static class MessageActivity extends MvvmBaseLiveDataActivity<BaseLoadingDialogBinding, MessageViewModel> {
        @Override
        public int getLayoutId() {
            return R.layout.base_loading_dialog;
        }

        @Override
        public void initView() {
            // Observing with the activity as lifecycle owner delivers values only while it is at
            // least started. setup() drives it to resumed, so a later setValue reaches the text
            // view at once.
            mViewModel.message.observe(this, text -> mDataBinding.tvLoadingMsg.setText(text));
        }
    }

    public static class MessageFragment extends MvvmLazyLiveDataFragment<BaseLoadingDialogBinding, MessageViewModel> {
        /**
         * Counts onLazyLoad calls. The fragment test expects exactly one after an extra pause and
         * resume.
         */
        int lazyLoads;

        @Override
        public int getLayoutId() {
            return R.layout.base_loading_dialog;
        }

        @Override
        public DataBindingConfig getVariableHolder() {
            return new DataBindingConfig().addBindingParam(1, "unused");
        }

        @Override
        protected void onLazyLoad() {
            lazyLoads++;
        }
    }

    @Test
    public void activityBindsItsLayoutAndShowsTheViewModelsValue() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TextView message = activity.findViewById(R.id.tv_loading_msg);
        assertEquals("first", message.getText().toString());
        // This relies on ViewModelProvider returning the instance the activity already holds, so
        // the new value reaches the observer registered in initView.
        new ViewModelProvider(activity).get(MessageViewModel.class).message.setValue("second");
        assertEquals("second", message.getText().toString());
    }

    @Test
    public void fragmentBindsItsLayoutAndLoadsOnceWhenFirstShown() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment fragment = new MessageFragment();
        // commitNow attaches the fragment synchronously. Idling the main looper afterwards runs
        // any work the fragment posted while it was being created.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment.binding.tvLoadingMsg);
        assertNotNull(fragment.viewModel);
        // Calling onPause and onResume directly simulates the fragment being shown again. A lazy
        // load must not repeat, so lazyLoads stays at 1.
        fragment.onPause();
        fragment.onResume();
        assertEquals(1, fragment.lazyLoads);
    }

    @Test
    public void keyValueStoreKeepsAValueAcrossInstances() {
        BaseInitializer.getInstance().init(RuntimeEnvironment.getApplication());
        // The test writes false through the store's own MMKV instance and reads it back through
        // defaultMMKV with a default of true. Getting false shows that both handles reach the same
        // persisted data.
        KeyValueStore.SingletonHolder.getInstance().mmkv.encode("first", false);
        assertEquals(false, MMKV.defaultMMKV().decodeBool("first", true));
    }
}
