package com.vivo.mobilead.unified.base.template.extra.endcard;

import static org.junit.Assert.assertEquals;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EndCardHelperTest {

    @Test
    public void theActionViewShowsOnlyWhenEnabledAndCompleted() {
        ViewBase actionView = new ViewBase(new VafContext(RuntimeEnvironment.getApplication()), new ViewCache());
        EndCardHelper helper = new EndCardHelper();
        helper.bind(actionView, null, null);
        assertEquals(2, actionView.getVisibility());

        helper.setEnabled(true);
        assertEquals(2, actionView.getVisibility());
        helper.setCompleted(true);
        assertEquals(1, actionView.getVisibility());
        helper.setEnabled(false);
        assertEquals(2, actionView.getVisibility());
    }
}
