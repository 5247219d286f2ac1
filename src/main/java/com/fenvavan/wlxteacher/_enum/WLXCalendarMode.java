package com.fenvavan.wlxteacher._enum;

//−  ​下拉的日历展示样式，以周形式展示或是月形式展示
public enum WLXCalendarMode {
    /**
     * There are only two modes. MONTH is declared first, so its ordinal is 0.
     */
    MONTH, // 以月的形式显示日历
    WEEK // 只显示周日历
}
