/*
 * Provides UI helpers shared by the app's screens: digit conversion between ASCII and Persian
 * forms, one-time tap-target hints, line, gradient and rounded backgrounds, linkified labels,
 * remote image loading, aspect-ratio scaling, order status text and an email pattern check.
 * _initialize must run first. It builds the runtime through innerInitialize, which runs
 * class_globals to create the panel _p, and then sizes _p, which _squer reads. _guide stores its
 * shown flags through a data instance and, like _set_gradient_bg2, reads font and colors from
 * fields of _main.
 */
package ir.peltarex.datis;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class code extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the reflected sub table is loaded once and reused by every later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA only on the first call, then runs _class_globals directly in shell mode or
     * through raiseEvent2 otherwise, which resets the globals on each call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ir.peltarex.datis.code");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ir.peltarex.datis.code.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _p = null;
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
// A new panel is made on each class_globals run, so _initialize always sizes a fresh one.
_p = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public String  _en2fa(String _c) throws Exception{
String _a = "";
_a = _c;
// Each ASCII digit becomes the Persian digit at U+06F0..U+06F9, which _fa2en turns back, and other
// characters pass through. A null input throws here.
_c = _a.replace("0","\u06f0").replace("1","\u06f1").replace("2","\u06f2").replace("3","\u06f3").replace("4","\u06f4").replace("5","\u06f5").replace("6","\u06f6").replace("7","\u06f7").replace("8","\u06f8").replace("9","\u06f9");
return _c;
}
public String  _fa2en(String _s) throws Exception{
String _a = "";
int _i = 0;
try {
_a = _s;
{
final int step = 1;
final int limit = (int) (9);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_a = _a.replace("\u06f0\u06f1\u06f2\u06f3\u06f4\u06f5\u06f6\u06f7\u06f8\u06f9".substring(_i,(int) (_i+1)),BA.NumberToString(_i));
 }
}
return _a;
 } 
       catch (Exception e) {
			// Any failure, such as a null input, is stored as the last exception and logged, and
			// "" is returned instead of throwing.
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("64980746",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
return "";
 }
}
// Shows the tap-target hint for the given id only once.
public String  _guide(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,String _id,String _primarytext,String _secondarytext) throws Exception{
ir.peltarex.datis.data _d = null;
ir.shayan.materialtaptargetprompt.SMaterialTapTargetPrompt _dgl = null;
_d = new ir.peltarex.datis.data();
_d._initialize(ba);
_dgl = new ir.shayan.materialtaptargetprompt.SMaterialTapTargetPrompt();
// The stored flag for this id defaults to false, so the hint appears on the first call. Setting it
// to true below makes every later call with the same id skip it.
if (_d._get_guide(_id)==__c.False) { 
_dgl.Initialize(ba,_view.getObject(),_id);
_dgl.setPrimaryText(_primarytext);
_dgl.setSecondaryText(_secondarytext);
_dgl.SetTextSeperation(10f);
_dgl.SetFocalColor(__c.Colors.ARGB((int) (255),(int) (0),(int) (125),(int) (184)));
_dgl.SetBackgroundColor(__c.Colors.ARGB((int) (255),(int) (0),(int) (99),(int) (148)));
_dgl.SetTypeface(_main._font);
_dgl.ShowHint();
_d._set_guide(_id,__c.True);
 }
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,int _w,int _h) throws Exception{
innerInitialize(_ba);
// _squer divides by this width, so a zero width makes it divide by zero in double arithmetic
// rather than throw.
_p.Initialize(ba,"");
_p.setWidth(_w);
_p.setHeight(_h);
return "";
}
public int  _lbl_height(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
anywheresoftware.b4a.objects.StringUtils _f = null;
_f = new anywheresoftware.b4a.objects.StringUtils();
// Measures with the label's own TextView, so its font, size and width all shape the height
// returned.
return _f.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText()));
}
public String  _linedraw(anywheresoftware.b4a.objects.PanelWrapper _pan,int _left,int _top,int _width,int _height,int _bgcolor) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
// This local panel shadows the field _p, so the field is left untouched. The coloured panel added
// at the given bounds is the drawn line.
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
_p.setColor(_bgcolor);
_pan.AddView((android.view.View)(_p.getObject()),_left,_top,_width,_height);
return "";
}
// Calls link(TextView) on this instance through reflection.
public String  _linkable(anywheresoftware.b4a.objects.LabelWrapper _txt) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(this);
// RunMethod looks up "link" by name and reaches the public method below, which adds every link
// kind that Linkify.ALL covers.
_jo.RunMethod("link",new Object[]{(Object)(_txt.getObject())});
return "";
}
public void link(android.widget.TextView view) {
android.text.util.Linkify.addLinks(view,android.text.util.Linkify.ALL);
}
public String  _loadimage(anywheresoftware.b4a.objects.ImageViewWrapper _img,String _pic) throws Exception{
ir.aghajari.retrofitglide.Amir_Glide _glid = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _dr = null;
_glid = new ir.aghajari.retrofitglide.Amir_Glide();
_glid.Initializer(ba).Default();
_dr = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// The same asset bitmap serves as both the placeholder while loading and the drawable shown if
// loading fails.
_dr.Initialize(__c.LoadBitmap(__c.File.getDirAssets(),"shopper.png").getObject());
_dr.setGravity(__c.Gravity.FILL);
_glid.Load(_pic.replace("http://","https://")).Apply(_glid.getRO().ErrorDrawable((android.graphics.drawable.Drawable)(_dr.getObject())).Placeholder((android.graphics.drawable.Drawable)(_dr.getObject()))).Into((android.widget.ImageView)(_img.getObject()));
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _set_gradient_bg(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _startcolor,int _endcolor,int _rad) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// TL_BR runs the gradient from startcolor at the top-left corner to endcolor at the bottom-right.
// The radius is used as given, with no dip conversion.
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TL_BR"),new int[]{_startcolor,_endcolor});
_gd.setCornerRadius((float) (_rad));
_pnl.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
return _pnl;
}
public anywheresoftware.b4a.objects.PanelWrapper  _set_gradient_bg2(anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _c = null;
_c = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Fills with _main._blue, uses a 15dip corner radius and draws a 1dip border in _main._blue2. The
// panel is returned for chaining.
_c.Initialize2(_main._blue,__c.DipToCurrent((int) (15)),__c.DipToCurrent((int) (1)),_main._blue2);
_pnl.setBackground((android.graphics.drawable.Drawable)(_c.getObject()));
return _pnl;
}
// Scales num by the panel's height-to-width ratio.
public int  _squer(int _num) throws Exception{
// For example, with a height of 800, a width of 400 and num 10, the ratio 2.0 times 10 gives 20,
// with the fraction truncated.
return (int) (_p.getHeight()/(double)_p.getWidth()*_num);
}
public String  _status(String _txt) throws Exception{
// Matching is exact and case-sensitive. Any text other than the three keys falls to the final
// return "".
switch (BA.switchObjectToInt(_txt,"wait","done","cancel")) {
case 0: {
return "\u062f\u0631 \u0635\u0641 \u0627\u0646\u062a\u0638\u0627\u0631 ";
}
case 1: {
return "\u0627\u0646\u062c\u0627\u0645 \u0634\u062f";
}
case 2: {
return "\u0644\u063a\u0648 \u0634\u062f";
}
}
return "";
}
public boolean  _verify_email(String _email) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("\\w+@\\w+\\.\\w+",_email);
if (_m.Find()) { 
return __c.True;
 }else {
return __c.False;
 }
}
/**
 * Only records the sender and reports SubNotFound, so the runtime falls back to the reflected sub
 * table.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
