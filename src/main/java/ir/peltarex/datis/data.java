/*
 * Persists settings and the user profile in shared preferences through _pre: per-id guide-shown
 * flags, login, registration and new-news flags, the last news id, and user id, mail, username and
 * name. _initialize must run before any getter or setter, since class_globals creates _pre and
 * Initialize then opens it. Getters return the stored value or a default of false, 0, "" or a
 * fixed name. Stored values outlive the instance, which lets code._guide create a fresh data
 * object on each call.
 */
package ir.peltarex.datis;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class data extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one reflected sub table, loaded on the first
     * initialization.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.peltarex.datis.data");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ir.peltarex.datis.data.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public ariagp.sharedprefrences.AriaSharedPreferences _pre = null;
public ir.peltarex.datis.main _main = null;
public ir.peltarex.datis.home _home = null;
public ir.peltarex.datis.orders _orders = null;
public ir.peltarex.datis.service_act _service_act = null;
public ir.peltarex.datis.shop_act _shop_act = null;
public ir.peltarex.datis.shopping _shopping = null;
public ir.peltarex.datis.register _register = null;
public ir.peltarex.datis.news _news = null;
public ir.peltarex.datis.starter _starter = null;
public ir.peltarex.datis.support_act _support_act = null;
public String  _class_globals() throws Exception{
_pre = new ariagp.sharedprefrences.AriaSharedPreferences();
return "";
}
public boolean  _get_guide(String _id) throws Exception{
// Guide ids share one key space with "login", "reg", "news", "last" and the profile keys, so an id
// equal to one of them reads that entry instead.
return _pre.GetBoolean(_id,__c.False);
}
public int  _get_last_news_id() throws Exception{
// Returns 0 until _set_last_news_id has saved a value.
return _pre.GetInt("last",(int) (0));
}
public boolean  _get_login() throws Exception{
return _pre.GetBoolean("login",__c.False);
}
public boolean  _get_new_news() throws Exception{
return _pre.GetBoolean("news",__c.False);
}
public boolean  _get_reg() throws Exception{
return _pre.GetBoolean("reg",__c.False);
}
public String  _get_user_data(String _id) throws Exception{
// Only these four field names are recognised; any other name returns "". The stored "name"
// defaults to a fixed non-empty string rather than "".
switch (BA.switchObjectToInt(_id,"id","mail","username","name")) {
case 0: {
return _pre.GetString("id","");
}
case 1: {
return _pre.GetString("mail","");
}
case 2: {
return _pre.GetString("username","");
}
case 3: {
return _pre.GetString("name","\u06a9\u0627\u0631\u0628\u0631 \u0645\u0647\u0645\u0627\u0646");
}
}
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Must follow innerInitialize, because _pre only exists once class_globals has run.
_pre.Initialize("");
return "";
}
public String  _set_guide(String _id,boolean _st) throws Exception{
_pre.SaveBoolean(_id,_st);
return "";
}
public String  _set_last_news_id(int _id) throws Exception{
_pre.SaveInt("last",_id);
return "";
}
public String  _set_login(boolean _v) throws Exception{
_pre.SaveBoolean("login",_v);
return "";
}
public String  _set_new_news(boolean _v) throws Exception{
_pre.SaveBoolean("news",_v);
return "";
}
public String  _set_reg(boolean _v) throws Exception{
_pre.SaveBoolean("reg",_v);
return "";
}
// Saves only the values that are not null.
public String  _set_user_data(String _id,String _username,String _mail,String _name) throws Exception{
// The first branch whose null pattern matches wins. For example, (null, "u", "m", null) skips the
// first five branches and stops at the id-and-name-null branch, saving username and mail. Four
// non-null values reach the final else.
if (_username== null && _mail== null && _name== null) { 
_pre.SaveString("id",_id);
 }else if(_id== null && _mail== null && _name== null) { 
_pre.SaveString("username",_username);
 }else if(_id== null && _username== null && _name== null) { 
_pre.SaveString("mail",_mail);
 }else if(_id== null && _mail== null && _username== null) { 
_pre.SaveString("name",_name);
 }else if(_username== null && _name== null) { 
_pre.SaveString("id",_id);
_pre.SaveString("mail",_mail);
 }else if(_id== null && _name== null) { 
_pre.SaveString("username",_username);
_pre.SaveString("mail",_mail);
 }else if(_mail== null && _name== null) { 
_pre.SaveString("id",_id);
_pre.SaveString("username",_username);
 }else if(_mail== null && _id== null) { 
_pre.SaveString("name",_name);
_pre.SaveString("username",_username);
 }else if(_mail== null && _username== null) { 
_pre.SaveString("id",_id);
_pre.SaveString("name",_name);
 }else if(_id== null && _username== null) { 
_pre.SaveString("mail",_mail);
_pre.SaveString("name",_name);
 }else if(_id== null) { 
_pre.SaveString("mail",_mail);
_pre.SaveString("username",_username);
_pre.SaveString("name",_name);
 }else if(_mail== null) { 
_pre.SaveString("id",_id);
_pre.SaveString("username",_username);
_pre.SaveString("name",_name);
 }else if(_username== null) { 
_pre.SaveString("mail",_mail);
_pre.SaveString("id",_id);
_pre.SaveString("name",_name);
 }else if(_name== null) { 
_pre.SaveString("mail",_mail);
_pre.SaveString("username",_username);
_pre.SaveString("id",_id);
 }else {
_pre.SaveString("id",_id);
_pre.SaveString("username",_username);
_pre.SaveString("mail",_mail);
_pre.SaveString("name",_name);
 }
return "";
}
/**
 * Records the sender and reports SubNotFound, leaving the runtime to use the reflected sub table.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
