package com.alvador.campus.android.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.alibaba.android.arouter.launcher.ARouter;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() {
        System.out.println("APP " + RuntimeEnvironment.getApplication().getClass());
        Object o = ARouter.getInstance().build("/arouter/service/autowired").navigation();
        System.out.println("NAV " + o);
    }
}
