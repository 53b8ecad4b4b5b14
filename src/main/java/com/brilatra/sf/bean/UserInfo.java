package com.brilatra.sf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user from admin/user/userInfo, and a staff member from company/staff/get (the
 * staff fields: realname, mobile, idcard, sex_text, create_time, pos, login_status). Public fields
 * as Gson fills them; any of them is null when the server leaves it out.
 */
public class UserInfo implements Serializable {
    /** "*" for every function, or a comma list of function numbers. */
    public String power;
    public Integer distributor;
    public boolean isExpire;
    public User user;

    public String id;
    public String realname;
    public String mobile;
    public String idcard;
    public String sex_text;
    public String create_time;
    public String login_status;
    public Pos pos;

    public static class User implements Serializable {
        public String id;
        public String realname;
        public String mobile;
        public String idcard;
        /** "0" unknown, "1" male, "2" female. */
        public String sex;
        public List<Avatar> avatar;
        public Company company;
        /** "1" for the company's super administrator. */
        public String is_super;

        public String is_super() {
            return is_super;
        }
    }

    public static class Company implements Serializable {
        public String id;
        public String name;
        public String sn;
        public String end_time;
        public Integer package_num;
    }

    public static class Avatar implements Serializable {
        public String url;
        public String path;

        public Avatar(String url, String path) {
            this.url = url;
            this.path = path;
        }
    }

    public static class Pos implements Serializable {
        public String name;
    }

    /** A staff member the H5 staff picker hands back. */
    public static class UserInfos implements Serializable {
        public String id;
        public String realname;
    }
}
