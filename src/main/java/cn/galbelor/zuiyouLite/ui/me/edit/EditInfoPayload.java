package cn.galbelor.zuiyouLite.ui.me.edit;

import th.c_2;

public class EditInfoPayload {

    @c_2("name")
    public String userName;

    /**
     * A primitive long, so it reads 0 when no value was set.
     */
    @c_2("id")
    public long userId;

}
