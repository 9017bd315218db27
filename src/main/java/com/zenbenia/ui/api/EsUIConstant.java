package com.zenbenia.ui.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * UI模块常量
 */
public class EsUIConstant {
    // 提示音名称，顺序与 EsAlertHelper.getSoundFile 中的铃声一一对应
    public static final List<String> ALERT_NAME_LIST = Collections.unmodifiableList(Arrays.asList(
            "Ding", "Mildly Alarming", "Nassau", "Pixie Dust", "Pizzicato", "Classic",
            "Digital", "Synth", "Synth Bell", "Tada", "Tinkerbell"));
}
