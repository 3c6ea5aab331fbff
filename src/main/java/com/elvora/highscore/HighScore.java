package com.elvora.highscore;

import android.app.TabActivity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;

import com.elvora.game.GameScreen;
import com.elvora.game.GameConstants;
import com.elvora.appuser.ScoreEntry;
import com.elvora.dog.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Score screen with three tabs. "T1" shows locally stored scores for one level, while "T2" and
 * "T3" show the lists held in globalScores and dailyScores. All three tabs share one content
 * factory, and tab switches go through ScoreTabChangeListener.
 */
public class HighScore extends TabActivity {
    private TabHost tabHost;
	/**
	 * This is the row index into GameConstants.highScores. It is set once in onCreate, and
	 * buildLocalScores uses it without a range check.
	 */
	int level;
	ToastHelper toastHelper;
	/**
	 * These raw lists are read by the build methods, which cast each element to ScoreEntry. A null
	 * list is allowed and yields an empty result.
	 */
	List globalScores;
	List dailyScores;
	
	
	/**
	 * Maps a platform code to its icon. Matching is case-sensitive, unlike getFlagDrawable. Only
	 * "ap" and "ip" are recognised, and anything else, including "AP", an empty string or null,
	 * yields the "ap" icon.
	 */
	static int getOsDrawable(String ln){
		
		int flagDrawable = 0;
		
		try{
			
			if(ln.equals("ap")){
				
				flagDrawable = R.drawable.ap;
			}else if(ln.equals("ip")){
				
				flagDrawable = R.drawable.ip;
				
			}else{
				
				flagDrawable = R.drawable.ap;
			}
		}catch(Exception e){
			
			// A null code reaches this branch through the NullPointerException thrown by equals,
			// so callers get the default icon instead of an exception.
			flagDrawable = R.drawable.ap;
			System.out.println(" get ct error:"+ln);
			
		}
		
		
		return flagDrawable;

	}

	// The "Global" and "24 hour" tabs are loaded on a background thread
	static void loadScoresForTab(HighScore highScore, String tabId){
		// These tags must match those passed to newTabSpec in onCreate; "T1" holds local scores
		// and needs no load. Every call starts a fresh thread, so selecting a remote tab twice
		// starts two loads. A null tabId throws here.
		if(tabId.equals("T2") || tabId.equals("T3")){
			new ScoreLoaderThread(highScore).start();
		}
	}
	
	/**
	 * Maps a two-letter country code to its flag icon. The code is lower-cased first, so "DE" and
	 * "de" match alike; this matters because Locale.getCountry() returns upper case. Branches are
	 * tested in order and the first match wins. Unknown codes, the empty string and null all yield
	 * the "us" flag.
	 */
	static int getFlagDrawable(String ln){
		
		int flagDrawable = 0;
		
		try{
			if(ln.toLowerCase().equals("cn")){
				
				flagDrawable = R.drawable.cn;
				
			}else if(ln.toLowerCase().equals("jp")){
				
				flagDrawable = R.drawable.jp;
				
			}else if(ln.toLowerCase().equals("ge")){
				
				flagDrawable = R.drawable.ge;
				
			}else if(ln.toLowerCase().equals("ru")){
				
				flagDrawable = R.drawable.ru;
				
			}else if(ln.toLowerCase().equals("us")){
				
				flagDrawable = R.drawable.us;
				
			}else if(ln.toLowerCase().equals("eg")){
				
				flagDrawable = R.drawable.eg;
				
			}else if(ln.toLowerCase().equals("be")){
				
				flagDrawable = R.drawable.be;
	
			}else if(ln.toLowerCase().equals("ad")){
				
				flagDrawable = R.drawable.ad;
	
			}else if(ln.toLowerCase().equals("ae")){
				
				flagDrawable = R.drawable.ae;
	
			}else if(ln.toLowerCase().equals("af")){
				
				flagDrawable = R.drawable.af;

				
			}else if(ln.toLowerCase().equals("ag")){
				
				flagDrawable = R.drawable.ag;

				
			}else if(ln.toLowerCase().equals("ai")){
				
				flagDrawable = R.drawable.ai;
				
			}else if(ln.toLowerCase().equals("al")){
				
				flagDrawable = R.drawable.al;

				
			}else if(ln.toLowerCase().equals("am")){
				
				flagDrawable = R.drawable.am;

				
			}else if(ln.toLowerCase().equals("an")){
				
				flagDrawable = R.drawable.an;

				
			}else if(ln.toLowerCase().equals("ao")){
				
				flagDrawable = R.drawable.ao;

				
			}else if(ln.toLowerCase().equals("aq")){
				
				flagDrawable = R.drawable.aq;

				
			}else if(ln.toLowerCase().equals("ar")){
				
				flagDrawable = R.drawable.ar;

				
			}else if(ln.toLowerCase().equals("as")){
				
				flagDrawable = R.drawable.as;

				
			}else if(ln.toLowerCase().equals("at")){
				
				flagDrawable = R.drawable.at;

				
			}else if(ln.toLowerCase().equals("au")){
				
				flagDrawable = R.drawable.au;

				
			}else if(ln.toLowerCase().equals("aw")){
				
				flagDrawable = R.drawable.aw;

				
			}else if(ln.toLowerCase().equals("az")){
				
				flagDrawable = R.drawable.az;

				
			}else if(ln.toLowerCase().equals("ba")){
				
				flagDrawable = R.drawable.ba;

				
			}else if(ln.toLowerCase().equals("bb")){
				
				flagDrawable = R.drawable.bb;

				
			}else if(ln.toLowerCase().equals("bd")){
				
				flagDrawable = R.drawable.bd;

				
			}else if(ln.toLowerCase().equals("bf")){
				
				flagDrawable = R.drawable.bf;

				
			}else if(ln.toLowerCase().equals("bg")){
				
				flagDrawable = R.drawable.bg;

				
			}else if(ln.toLowerCase().equals("bh")){
				
				flagDrawable = R.drawable.bh;

				
			}else if(ln.toLowerCase().equals("bi")){
				
				flagDrawable = R.drawable.bi;

				
			}else if(ln.toLowerCase().equals("bj")){
				
				flagDrawable = R.drawable.bj;

				
			}else if(ln.toLowerCase().equals("bm")){
				
				flagDrawable = R.drawable.bm;

				
			}else if(ln.toLowerCase().equals("bn")){
				
				flagDrawable = R.drawable.bn;

				
			}else if(ln.toLowerCase().equals("bo")){
				
				flagDrawable = R.drawable.bo;

				
			}else if(ln.toLowerCase().equals("br")){
				
				flagDrawable = R.drawable.br;

				
			}else if(ln.toLowerCase().equals("bs")){
				
				flagDrawable = R.drawable.bs;

				
			}else if(ln.toLowerCase().equals("bt")){
				
				flagDrawable = R.drawable.bt;

				
			}else if(ln.toLowerCase().equals("bw")){
				
				flagDrawable = R.drawable.bw;

				
			}else if(ln.toLowerCase().equals("by")){
				
				flagDrawable = R.drawable.by;

				
			}else if(ln.toLowerCase().equals("bz")){
				
				flagDrawable = R.drawable.bz;

				
			}else if(ln.toLowerCase().equals("ca")){
				
				flagDrawable = R.drawable.ca;

				
			}else if(ln.toLowerCase().equals("cd")){
				
				flagDrawable = R.drawable.cd;

				
			}else if(ln.toLowerCase().equals("cf")){
				
				flagDrawable = R.drawable.cf;

				
			}else if(ln.toLowerCase().equals("cg")){
				
				flagDrawable = R.drawable.cg;

				
			}else if(ln.toLowerCase().equals("ch")){
				
				flagDrawable = R.drawable.ch;

				
			}else if(ln.toLowerCase().equals("ci")){
				
				flagDrawable = R.drawable.ci;

				
			}else if(ln.toLowerCase().equals("ck")){
				
				flagDrawable = R.drawable.ck;

				
			}else if(ln.toLowerCase().equals("cl")){
				
				flagDrawable = R.drawable.cl;

				
			}else if(ln.toLowerCase().equals("cm")){
				
				flagDrawable = R.drawable.cm;

				
			}else if(ln.toLowerCase().equals("co")){
				
				flagDrawable = R.drawable.co;

				
			}else if(ln.toLowerCase().equals("cr")){
				
				flagDrawable = R.drawable.cr;

				
			}else if(ln.toLowerCase().equals("cs")){
				
				flagDrawable = R.drawable.cs;

				
			}else if(ln.toLowerCase().equals("cu")){
				
				flagDrawable = R.drawable.cu;

				
			}else if(ln.toLowerCase().equals("cv")){
				
				flagDrawable = R.drawable.cv;

				
			}else if(ln.toLowerCase().equals("cy")){
				
				flagDrawable = R.drawable.cy;

				
			}else if(ln.toLowerCase().equals("cz")){
				
				flagDrawable = R.drawable.cz;

				
			}else if(ln.toLowerCase().equals("de")){
				
				flagDrawable = R.drawable.de;

				
			}else if(ln.toLowerCase().equals("dj")){
				
				flagDrawable = R.drawable.dj;

				
			}else if(ln.toLowerCase().equals("dk")){
				
				flagDrawable = R.drawable.dk;

				
			}else if(ln.toLowerCase().equals("dm")){
				
				flagDrawable = R.drawable.dm;

				
			}else if(ln.toLowerCase().equals("ds")){
				
				flagDrawable = R.drawable.ds;

				
			}else if(ln.toLowerCase().equals("dz")){
				
				flagDrawable = R.drawable.dz;

				
			}else if(ln.toLowerCase().equals("ec")){
				
				flagDrawable = R.drawable.ec;

				
			}else if(ln.toLowerCase().equals("ee")){
				
				flagDrawable = R.drawable.ee;

				
			}else if(ln.toLowerCase().equals("eg")){
				
				flagDrawable = R.drawable.eg;

				
			}else if(ln.toLowerCase().equals("eh")){
				
				flagDrawable = R.drawable.eh;

				
			}else if(ln.toLowerCase().equals("er")){
				
				flagDrawable = R.drawable.er;

				
			}else if(ln.toLowerCase().equals("es")){
				
				flagDrawable = R.drawable.es;

				
			}else if(ln.toLowerCase().equals("et")){
				
				flagDrawable = R.drawable.et;

				
			}else if(ln.toLowerCase().equals("fi")){
				
				flagDrawable = R.drawable.fi;

				
			}else if(ln.toLowerCase().equals("fj")){
				
				flagDrawable = R.drawable.fj;

				
			}else if(ln.toLowerCase().equals("fm")){
				
				flagDrawable = R.drawable.fm;

				
			}else if(ln.toLowerCase().equals("fo")){
				
				flagDrawable = R.drawable.fo;

				
			}else if(ln.toLowerCase().equals("fr")){
				
				flagDrawable = R.drawable.fr;

				
			}else if(ln.toLowerCase().equals("ga")){
				
				flagDrawable = R.drawable.ga;

				
			}else if(ln.toLowerCase().equals("gb")){
				
				flagDrawable = R.drawable.gb;

				
			}else if(ln.toLowerCase().equals("gd")){
				
				flagDrawable = R.drawable.gd;

				
			}else if(ln.toLowerCase().equals("ge")){
				
				flagDrawable = R.drawable.ge;

				
			}else if(ln.toLowerCase().equals("gh")){
				
				flagDrawable = R.drawable.gh;

				
			}else if(ln.toLowerCase().equals("gi")){
				
				flagDrawable = R.drawable.gi;

				
			}else if(ln.toLowerCase().equals("gm")){
				
				flagDrawable = R.drawable.gm;

				
			}else if(ln.toLowerCase().equals("gn")){
				
				flagDrawable = R.drawable.gn;

				
			}else if(ln.toLowerCase().equals("gq")){
				
				flagDrawable = R.drawable.gq;

				
			}else if(ln.toLowerCase().equals("gr")){
				
				flagDrawable = R.drawable.gr;

				
			}else if(ln.toLowerCase().equals("gt")){
				
				flagDrawable = R.drawable.gt;

				
			}else if(ln.toLowerCase().equals("gu")){
				
				flagDrawable = R.drawable.gu;

				
			}else if(ln.toLowerCase().equals("gw")){
				
				flagDrawable = R.drawable.gw;

				
			}else if(ln.toLowerCase().equals("gy")){
				
				flagDrawable = R.drawable.gy;

				
			}else if(ln.toLowerCase().equals("hk")){
				
				flagDrawable = R.drawable.hk;

				
			}else if(ln.toLowerCase().equals("hn")){
				
				flagDrawable = R.drawable.hn;

				
			}else if(ln.toLowerCase().equals("hr")){
				
				flagDrawable = R.drawable.hr;

				
			}else if(ln.toLowerCase().equals("ht")){
				
				flagDrawable = R.drawable.ht;

				
			}else if(ln.toLowerCase().equals("hu")){
				
				flagDrawable = R.drawable.hu;

				
			}else if(ln.toLowerCase().equals("id")){
				
				flagDrawable = R.drawable.id;

				
			}else if(ln.toLowerCase().equals("ie")){
				
				flagDrawable = R.drawable.ie;

				
			}else if(ln.toLowerCase().equals("il")){
				
				flagDrawable = R.drawable.il;

				
			}else if(ln.toLowerCase().equals("in")){
				
				flagDrawable = R.drawable.in;

				
			}else if(ln.toLowerCase().equals("iq")){
				
				flagDrawable = R.drawable.iq;

				
			}else if(ln.toLowerCase().equals("ir")){
				
				flagDrawable = R.drawable.ir;

				
			}else if(ln.toLowerCase().equals("is")){
				
				flagDrawable = R.drawable.is;

				
			}else if(ln.toLowerCase().equals("it")){
				
				flagDrawable = R.drawable.it;

				
			}else if(ln.toLowerCase().equals("je")){
				
				flagDrawable = R.drawable.je;

				
			}else if(ln.toLowerCase().equals("jm")){
				
				flagDrawable = R.drawable.jm;

				
			}else if(ln.toLowerCase().equals("jo")){
				
				flagDrawable = R.drawable.jo;

				
			}else if(ln.toLowerCase().equals("ke")){
				
				flagDrawable = R.drawable.ke;

				
			}else if(ln.toLowerCase().equals("kg")){
				
				flagDrawable = R.drawable.kg;

				
			}else if(ln.toLowerCase().equals("kh")){
				
				flagDrawable = R.drawable.kh;

				
			}else if(ln.toLowerCase().equals("ki")){
				
				flagDrawable = R.drawable.ki;

				
			}else if(ln.toLowerCase().equals("km")){
				
				flagDrawable = R.drawable.km;

				
			}else if(ln.toLowerCase().equals("kn")){
				
				flagDrawable = R.drawable.kn;

				
			}else if(ln.toLowerCase().equals("kp")){
				
				flagDrawable = R.drawable.kp;

				
			}else if(ln.toLowerCase().equals("kr")){
				
				flagDrawable = R.drawable.kr;

				
			}else if(ln.toLowerCase().equals("kw")){
				
				flagDrawable = R.drawable.kw;

				
			}else if(ln.toLowerCase().equals("ky")){
				
				flagDrawable = R.drawable.ky;

				
			}else if(ln.toLowerCase().equals("kz")){
				
				flagDrawable = R.drawable.kz;

				
			}else if(ln.toLowerCase().equals("la")){
				
				flagDrawable = R.drawable.la;

				
			}else if(ln.toLowerCase().equals("lb")){
				
				flagDrawable = R.drawable.lb;

				
			}else if(ln.toLowerCase().equals("lc")){
				
				flagDrawable = R.drawable.lc;

				
			}else if(ln.toLowerCase().equals("li")){
				
				flagDrawable = R.drawable.li;

				
			}else if(ln.toLowerCase().equals("lk")){
				
				flagDrawable = R.drawable.lk;

				
			}else if(ln.toLowerCase().equals("lr")){
				
				flagDrawable = R.drawable.lr;

				
			}else if(ln.toLowerCase().equals("ls")){
				
				flagDrawable = R.drawable.ls;

				
			}else if(ln.toLowerCase().equals("lt")){
				
				flagDrawable = R.drawable.lt;

				
			}else if(ln.toLowerCase().equals("lu")){
				
				flagDrawable = R.drawable.lu;

				
			}else if(ln.toLowerCase().equals("lr")){
				
				flagDrawable = R.drawable.lr;

				
			}else if(ln.toLowerCase().equals("lv")){
				
				flagDrawable = R.drawable.lv;

				
			}else if(ln.toLowerCase().equals("ly")){
				
				flagDrawable = R.drawable.ly;

				
			}else if(ln.toLowerCase().equals("ma")){
				
				flagDrawable = R.drawable.ma;

				
			}else if(ln.toLowerCase().equals("mc")){
				
				flagDrawable = R.drawable.mc;

				
			}else if(ln.toLowerCase().equals("md")){
				
				flagDrawable = R.drawable.md;

				
			}else if(ln.toLowerCase().equals("mg")){
				
				flagDrawable = R.drawable.mg;

				
			}else if(ln.toLowerCase().equals("mh")){
				
				flagDrawable = R.drawable.mh;

				
			}else if(ln.toLowerCase().equals("mk")){
				
				flagDrawable = R.drawable.mk;

				
			}else if(ln.toLowerCase().equals("ml")){
				
				flagDrawable = R.drawable.ml;

				
			}else if(ln.toLowerCase().equals("mm")){
				
				flagDrawable = R.drawable.mm;

				
			}else if(ln.toLowerCase().equals("mn")){
				
				flagDrawable = R.drawable.mn;

				
			}else if(ln.toLowerCase().equals("mo")){
				
				flagDrawable = R.drawable.mo;

				
			}else if(ln.toLowerCase().equals("mr")){
				
				flagDrawable = R.drawable.mr;

				
			}else if(ln.toLowerCase().equals("ms")){
				
				flagDrawable = R.drawable.ms;

				
			}else if(ln.toLowerCase().equals("mt")){
				
				flagDrawable = R.drawable.mt;

				
			}else if(ln.toLowerCase().equals("mu")){
				
				flagDrawable = R.drawable.mu;

				
			}else if(ln.toLowerCase().equals("mv")){
				
				flagDrawable = R.drawable.mv;

				
			}else if(ln.toLowerCase().equals("mw")){
				
				flagDrawable = R.drawable.mw;

				
			}else if(ln.toLowerCase().equals("mx")){
				
				flagDrawable = R.drawable.mx;

				
			}else if(ln.toLowerCase().equals("my")){
				
				flagDrawable = R.drawable.my;

				
			}else if(ln.toLowerCase().equals("mz")){
				
				flagDrawable = R.drawable.mz;

				
			}else if(ln.toLowerCase().equals("na")){
				
				flagDrawable = R.drawable.na;

				
			}else if(ln.toLowerCase().equals("ne")){
				
				flagDrawable = R.drawable.ne;

				
			}else if(ln.toLowerCase().equals("ng")){
				
				flagDrawable = R.drawable.ng;

				
			}else if(ln.toLowerCase().equals("ni")){
				
				flagDrawable = R.drawable.ni;

				
			}else if(ln.toLowerCase().equals("nl")){
				
				flagDrawable = R.drawable.nl;

				
			}else if(ln.toLowerCase().equals("no")){
				
				flagDrawable = R.drawable.no;

				
			}else if(ln.toLowerCase().equals("np")){
				
				flagDrawable = R.drawable.np;

				
			}else if(ln.toLowerCase().equals("nr")){
				
				flagDrawable = R.drawable.nr;

				
			}else if(ln.toLowerCase().equals("nz")){
				
				flagDrawable = R.drawable.nz;

				
			}else if(ln.toLowerCase().equals("om")){
				
				flagDrawable = R.drawable.om;

				
			}else if(ln.toLowerCase().equals("pa")){
				
				flagDrawable = R.drawable.pa;

				
			}else if(ln.toLowerCase().equals("pe")){
				
				flagDrawable = R.drawable.pe;

				
			}else if(ln.toLowerCase().equals("pg")){
				
				flagDrawable = R.drawable.pg;

				
			}else if(ln.toLowerCase().equals("ph")){
				
				flagDrawable = R.drawable.ph;

				
			}else if(ln.toLowerCase().equals("pk")){
				
				flagDrawable = R.drawable.pk;

				
			}else if(ln.toLowerCase().equals("pl")){
				
				flagDrawable = R.drawable.pl;

				
			}else if(ln.toLowerCase().equals("pr")){
				
				flagDrawable = R.drawable.pr;

				
			}else if(ln.toLowerCase().equals("ps")){
				
				flagDrawable = R.drawable.ps;

				
			}else if(ln.toLowerCase().equals("pt")){
				
				flagDrawable = R.drawable.pt;

				
			}else if(ln.toLowerCase().equals("pw")){
				
				flagDrawable = R.drawable.pw;

				
			}else if(ln.toLowerCase().equals("py")){
				
				flagDrawable = R.drawable.py;

				
			}else if(ln.toLowerCase().equals("qa")){
				
				flagDrawable = R.drawable.qa;

				
			}else if(ln.toLowerCase().equals("ro")){
				
				flagDrawable = R.drawable.ro;

				
			}else if(ln.toLowerCase().equals("ru")){
				
				flagDrawable = R.drawable.ru;

				
			}else if(ln.toLowerCase().equals("rw")){
				
				flagDrawable = R.drawable.rw;

				
			}else if(ln.toLowerCase().equals("sa")){
				
				flagDrawable = R.drawable.sa;

				
			}else if(ln.toLowerCase().equals("sb")){
				
				flagDrawable = R.drawable.sb;

				
			}else if(ln.toLowerCase().equals("sc")){
				
				flagDrawable = R.drawable.sc;

				
			}else if(ln.toLowerCase().equals("sd")){
				
				flagDrawable = R.drawable.sd;

				
			}else if(ln.toLowerCase().equals("se")){
				
				flagDrawable = R.drawable.se;

				
			}else if(ln.toLowerCase().equals("sg")){
				
				flagDrawable = R.drawable.sg;

				
			}else if(ln.toLowerCase().equals("si")){
				
				flagDrawable = R.drawable.si;

				
			}else if(ln.toLowerCase().equals("sk")){
				
				flagDrawable = R.drawable.sk;

				
			}else if(ln.toLowerCase().equals("sl")){
				
				flagDrawable = R.drawable.sl;

				
			}else if(ln.toLowerCase().equals("sm")){
				
				flagDrawable = R.drawable.sm;

				
			}else if(ln.toLowerCase().equals("sn")){
				
				flagDrawable = R.drawable.sn;

				
			}else if(ln.toLowerCase().equals("so")){
				
				flagDrawable = R.drawable.so;

				
			}else if(ln.toLowerCase().equals("sr")){
				
				flagDrawable = R.drawable.sr;

				
			}else if(ln.toLowerCase().equals("st")){
				
				flagDrawable = R.drawable.st;

				
			}else if(ln.toLowerCase().equals("sv")){
				
				flagDrawable = R.drawable.sv;

				
			}else if(ln.toLowerCase().equals("sy")){
				
				flagDrawable = R.drawable.sy;

				
			}else if(ln.toLowerCase().equals("sz")){
				
				flagDrawable = R.drawable.sz;

				
			}else if(ln.toLowerCase().equals("td")){
				
				flagDrawable = R.drawable.td;

				
			}else if(ln.toLowerCase().equals("tg")){
				
				flagDrawable = R.drawable.tg;

				
			}else if(ln.toLowerCase().equals("th")){
				
				flagDrawable = R.drawable.th;

				
			}else if(ln.toLowerCase().equals("tl")){
				
				flagDrawable = R.drawable.tl;

				
			}else if(ln.toLowerCase().equals("tm")){
				
				flagDrawable = R.drawable.tm;

				
			}else if(ln.toLowerCase().equals("tn")){
				
				flagDrawable = R.drawable.tn;

				
			}else if(ln.toLowerCase().equals("to")){
				
				flagDrawable = R.drawable.to;

				
			}else if(ln.toLowerCase().equals("tr")){
				
				flagDrawable = R.drawable.tr;

				
			}else if(ln.toLowerCase().equals("tt")){
				
				flagDrawable = R.drawable.tt;

				
			}else if(ln.toLowerCase().equals("tv")){
				
				flagDrawable = R.drawable.tv;

				
			}else if(ln.toLowerCase().equals("tw")){
				
				flagDrawable = R.drawable.tw;

				
			}else if(ln.toLowerCase().equals("ua")){
				
				flagDrawable = R.drawable.ua;

				
			}else if(ln.toLowerCase().equals("ug")){
				
				flagDrawable = R.drawable.ug;

				
			}else if(ln.toLowerCase().equals("us")){
				
				flagDrawable = R.drawable.us;

				
			}else if(ln.toLowerCase().equals("uy")){
				
				flagDrawable = R.drawable.uy;

				
			}else if(ln.toLowerCase().equals("uz")){
				
				flagDrawable = R.drawable.uz;

				
			}else if(ln.toLowerCase().equals("vc")){
				
				flagDrawable = R.drawable.vc;

				
			}else if(ln.toLowerCase().equals("ve")){
				
				flagDrawable = R.drawable.ve;

				
			}else if(ln.toLowerCase().equals("vg")){
				
				flagDrawable = R.drawable.vg;

				
			}else if(ln.toLowerCase().equals("vi")){
				
				flagDrawable = R.drawable.vi;

				
			}else if(ln.toLowerCase().equals("vn")){
				
				flagDrawable = R.drawable.vn;

				
			}else if(ln.toLowerCase().equals("vu")){
				
				flagDrawable = R.drawable.vu;

				
			}else if(ln.toLowerCase().equals("ws")){
				
				flagDrawable = R.drawable.ws;

				
			}else if(ln.toLowerCase().equals("ye")){
				
				flagDrawable = R.drawable.ye;

				
			}else if(ln.toLowerCase().equals("za")){
				
				flagDrawable = R.drawable.za;

				
			}else if(ln.toLowerCase().equals("zm")){
				
				flagDrawable = R.drawable.zm;

				
			}else if(ln.toLowerCase().equals("zw")){
				
				flagDrawable = R.drawable.zw;
	
			}else{
				
				// This is the fallback for any code without a branch, such as "xx" or "".
				flagDrawable = R.drawable.us;
			}
		}catch(Exception e){
			
			// A null code reaches this branch because its toLowerCase() throws. The error is
			// printed and the default flag is returned.
			flagDrawable = R.drawable.us;
			System.out.println(" get flag error:"+ln);
			
		}
		
		
		return flagDrawable;

	}

	// Stored scores for the current level, up to the first empty slot
	static List buildLocalScores(HighScore highScore){
		// Each row is a map keyed "title", "info", "img" and "img2", the same four keys the other
		// two build methods use.
		List<Map<String, Object>> list = new ArrayList<>();
		// The loop stops at the end of the level's row or at the first zero, whichever comes
		// first, so a zero marks the end of the stored scores. For example, the row {900, 750, 0,
		// 300} gives two entries, and the 300 after the zero is never shown. A level outside the
		// array's range throws ArrayIndexOutOfBoundsException.
		for(int i = 0; i < GameConstants.highScores[highScore.level].length && GameConstants.highScores[highScore.level][i] != 0; i++){
			Map<String, Object> map = new HashMap<>();
			// Ranks are 1-based and follow array order; no sorting happens here.
			map.put("title", "NO." + (i + 1));
			// The score is stored as a String here, whereas the remote lists store an Integer
			// under the same key.
			map.put("info", "" + GameConstants.highScores[highScore.level][i]);
			// Local scores always show the device's own country flag; an empty country from the
			// default locale falls back to "us".
			map.put("img", getFlagDrawable(Locale.getDefault().getCountry()));
			// Local scores always carry the "ap" platform icon.
			map.put("img2", getOsDrawable("ap"));
			list.add(map);
		}
		return list;
	}

	/**
	 * Builds rows for the "Global" tab from globalScores in list order, and that order becomes the
	 * rank shown. A null list gives an empty result instead of throwing.
	 */
	static List buildGlobalScores(HighScore highScore){
		List<Map<String, Object>> list = new ArrayList<>();
		if(highScore.globalScores != null){
			for(int i = 0; i < highScore.globalScores.size(); i++){
				Map<String, Object> map = new HashMap<>();
				// Every element must be a ScoreEntry, or this cast throws ClassCastException.
				ScoreEntry entry = (ScoreEntry) highScore.globalScores.get(i);
				// Three spaces separate the rank from the name, as in "NO.3   name".
				map.put("title", "NO." + (i + 1) + "   " + entry.getUname());
				// The score arrives as a string, is parsed as a float, then truncated toward zero,
				// so "1234.9" becomes 1234. A value that does not parse throws
				// NumberFormatException and a null score throws NullPointerException; neither is
				// caught here.
				map.put("info", (int) Float.parseFloat(entry.getValue()));
				// Country and platform codes come from each entry, so unknown or null codes fall
				// back to the "us" flag and the "ap" icon.
				map.put("img", getFlagDrawable(entry.getCountry()));
				map.put("img2", getOsDrawable(entry.getType()));
				list.add(map);
			}
			return list;
		}
		return list;
	}

	/**
	 * Works like buildGlobalScores but reads dailyScores for the "24 hour" tab. The same rules on
	 * casting, parsing and fallbacks apply.
	 */
	static List buildDailyScores(HighScore highScore){
		List<Map<String, Object>> list = new ArrayList<>();
		if(highScore.dailyScores != null){
			for(int i = 0; i < highScore.dailyScores.size(); i++){
				Map<String, Object> map = new HashMap<>();
				ScoreEntry entry = (ScoreEntry) highScore.dailyScores.get(i);
				map.put("title", "NO." + (i + 1) + "   " + entry.getUname());
				// Scores are truncated as in the global list, so "88.5" shows as 88.
				map.put("info", (int) Float.parseFloat(entry.getValue()));
				map.put("img", getFlagDrawable(entry.getCountry()));
				map.put("img2", getOsDrawable(entry.getType()));
				list.add(map);
			}
			return list;
		}
		return list;
	}

	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The level comes from the static GameScreen.bundle, not from this activity's intent, so
        // it must be set before this screen starts. A missing "level" key reads as 0.
        level = GameScreen.bundle.getInt("level");
        System.out.println("static:"+level);
        
    	// set the game full screen mode
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	// This must run before getTabHost() below. TabActivity installs its content view inside
    	// getTabHost(), and a window feature cannot be requested once content has been added.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);

        ScoreTabFactory tabFactory = new ScoreTabFactory(this);
        tabHost = getTabHost();
        // A negative top padding of 35 raw pixels, not density-independent units, shifts the tab
        // host's content upward by the same amount at every screen density.
        tabHost.setPadding(0, -35, 0, 0);
        
		// Because attachToRoot is true, the inflated layout goes straight into the tab content
		// frame shared by all three tabs.
		LayoutInflater.from(this).inflate(R.layout.tab,
				tabHost.getTabContentView(), true);
		// Fully opaque white, with alpha at 255.
		tabHost.setBackgroundColor(Color.argb(255, 255, 255, 255));
        
        // The tags "T1", "T2" and "T3" are matched by loadScoresForTab, so renaming one here means
        // that tab no longer triggers a load.
        tabHost.addTab(tabHost.newTabSpec("T1")
			.setIndicator("Locale")
            .setContent(tabFactory));

        tabHost.addTab(tabHost.newTabSpec("T2")
			.setIndicator("Global")
            .setContent(tabFactory));
        tabHost.addTab(tabHost.newTabSpec("T3")
    			.setIndicator("24 hour")
    	       .setContent(tabFactory));
        
        
        // The listener is registered after the tabs are added. Adding the first tab already
        // selects it, so the listener is never called for the initial "Locale" tab, only for later
        // switches.
        tabHost.setOnTabChangedListener(new ScoreTabChangeListener(this));
        
    }

}
