package com.beldalia.dzp.dzpin.enterpriseauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.Screen;
import com.beldalia.dzp.dzpin.psesonauth.PersonBankAuthFragment;
import com.beldalia.dzp.dzpin.psesonauth.PersonFaceAuthFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The legal person's steps come first, as the stored person and face states say. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseAuthActivityTest {
    @Before
    public void setUp() throws Exception {
        Screen.backend();
    }

    @Test
    public void aCompanyWithoutTheLegalPersonsCheckStartsAtTheBankCardForm() {
        EnterpriseAuthActivity a = Steps.open("7002");
        assertTrue(Steps.step(a) instanceof PersonBankAuthFragment);
        assertEquals("个人认证", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void withTheBankCardCheckDoneButNoFaceTheFaceStepShowsAndBackLeaves() {
        Backend.store().row("persons", "login", "7001").put("face_state", "0");
        EnterpriseAuthActivity a = Steps.open("7001");
        assertTrue(Steps.step(a) instanceof PersonFaceAuthFragment);
        assertEquals("人脸识别", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
