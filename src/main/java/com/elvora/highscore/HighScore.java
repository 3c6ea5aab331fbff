/*
 * Shows a full-screen, landscape tabbed screen with score tables for one game level: a "Locale"
 * tab, a "Global" tab and a "24 hour" tab. onCreate reads the level from GameScreen.bundle, sets
 * the window flags and builds three tabs. All three tabs get their content from one
 * ScoreTabFactory, and a ScoreTabChangeListener is told when the selected tab changes. The static
 * builders turn the level's stored scores, or the globalScores and dailyScores lists, into row
 * maps keyed "title", "info", "img" and "img2". Each row's flag and platform icons come from
 * getFlagDrawable and getOsDrawable. Nothing in this class assigns globalScores or dailyScores, so
 * until they are set elsewhere the global and daily builders return empty lists.
 */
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
 * The static helpers take the activity as a parameter and read its level and score lists directly,
 * so those fields are package-visible rather than private.
 */
public class HighScore extends TabActivity {
    /**
     * Obtained from TabActivity in onCreate; it holds the three tabs and their shared content
     * view.
     */
    private TabHost tabHost;
	/**
	 * Row index into GameConstants.highScores, read by buildLocalScores; a value outside that
	 * array's range makes the local builder throw ArrayIndexOutOfBoundsException.
	 */
	int level;
	ToastHelper toastHelper;
	/**
	 * Raw list whose elements buildGlobalScores casts to ScoreEntry, so any other element type
	 * throws ClassCastException there; list order becomes the displayed rank.
	 */
	List globalScores;
	/**
	 * Same contract as globalScores, read by buildDailyScores for the "24 hour" rows.
	 */
	List dailyScores;
	
	
	/**
	 * Maps a platform code to a drawable id: "ip" gives R.drawable.ip, while "ap" and every other
	 * code give R.drawable.ap. A null code throws in equals, is caught, and also yields
	 * R.drawable.ap after printing the code.
	 */
	static int getOsDrawable(String platform){
		
		// The 0 start value never reaches the caller, since every branch and the catch assign a
		// real drawable.
		int osDrawable = 0;
		
		try{
			
			// The match is case-sensitive, unlike getFlagDrawable, so "AP" or "IP" fall through to
			// the default branch.
			if(platform.equals("ap")){
				
				osDrawable = R.drawable.ap;
			}else if(platform.equals("ip")){
				
				osDrawable = R.drawable.ip;
				
			}else{
				
				// Unknown platform codes share the "ap" icon rather than showing none.
				osDrawable = R.drawable.ap;
			}
		}catch(Exception e){
			
			// Reached only when platform is null, since equals on a null reference throws
			// NullPointerException.
			osDrawable = R.drawable.ap;
			System.out.println(" get ct error:"+platform);
			
		}
		
		
		return osDrawable;

	}

	// The "Global" and "24 hour" tabs show the loading toast from a background thread
	static void showLoadingToast(HighScore highScore, String tabId){
		// These tags must match those passed to newTabSpec in onCreate; "T1" holds local scores
		// and needs no load. Every call starts a fresh thread, so selecting a remote tab twice
		// starts two toast threads. A null tabId throws here.
		if(tabId.equals("T2") || tabId.equals("T3")){
			new ScoreLoaderThread(highScore).start();
		}
	}
	
	/**
	 * Maps a two-letter country code, in any case, to its flag drawable by testing an if-else
	 * chain from top to bottom; the first match wins. For example "DE" lowercases to "de" and
	 * returns R.drawable.de, while an unmatched code such as "xx" returns R.drawable.us. A null
	 * code throws on toLowerCase, is caught, and also returns R.drawable.us.
	 */
	static int getFlagDrawable(String countryCode){
		
		// Start value only; every path below assigns a real drawable before the return.
		int flagDrawable = 0;
		
		try{
			if(countryCode.toLowerCase().equals("cn")){
				
				flagDrawable = R.drawable.cn;
				
			}else if(countryCode.toLowerCase().equals("jp")){
				
				flagDrawable = R.drawable.jp;
				
			}else if(countryCode.toLowerCase().equals("ge")){
				
				flagDrawable = R.drawable.ge;
				
			}else if(countryCode.toLowerCase().equals("ru")){
				
				flagDrawable = R.drawable.ru;
				
			}else if(countryCode.toLowerCase().equals("us")){
				
				flagDrawable = R.drawable.us;
				
			}else if(countryCode.toLowerCase().equals("eg")){
				
				flagDrawable = R.drawable.eg;
				
			}else if(countryCode.toLowerCase().equals("be")){
				
				flagDrawable = R.drawable.be;
	
			}else if(countryCode.toLowerCase().equals("ad")){
				
				flagDrawable = R.drawable.ad;
	
			}else if(countryCode.toLowerCase().equals("ae")){
				
				flagDrawable = R.drawable.ae;
	
			}else if(countryCode.toLowerCase().equals("af")){
				
				flagDrawable = R.drawable.af;

				
			}else if(countryCode.toLowerCase().equals("ag")){
				
				flagDrawable = R.drawable.ag;

				
			}else if(countryCode.toLowerCase().equals("ai")){
				
				flagDrawable = R.drawable.ai;
				
			}else if(countryCode.toLowerCase().equals("al")){
				
				flagDrawable = R.drawable.al;

				
			}else if(countryCode.toLowerCase().equals("am")){
				
				flagDrawable = R.drawable.am;

				
			}else if(countryCode.toLowerCase().equals("an")){
				
				flagDrawable = R.drawable.an;

				
			}else if(countryCode.toLowerCase().equals("ao")){
				
				flagDrawable = R.drawable.ao;

				
			}else if(countryCode.toLowerCase().equals("aq")){
				
				flagDrawable = R.drawable.aq;

				
			}else if(countryCode.toLowerCase().equals("ar")){
				
				flagDrawable = R.drawable.ar;

				
			}else if(countryCode.toLowerCase().equals("as")){
				
				flagDrawable = R.drawable.as;

				
			}else if(countryCode.toLowerCase().equals("at")){
				
				flagDrawable = R.drawable.at;

				
			}else if(countryCode.toLowerCase().equals("au")){
				
				flagDrawable = R.drawable.au;

				
			}else if(countryCode.toLowerCase().equals("aw")){
				
				flagDrawable = R.drawable.aw;

				
			}else if(countryCode.toLowerCase().equals("az")){
				
				flagDrawable = R.drawable.az;

				
			}else if(countryCode.toLowerCase().equals("ba")){
				
				flagDrawable = R.drawable.ba;

				
			}else if(countryCode.toLowerCase().equals("bb")){
				
				flagDrawable = R.drawable.bb;

				
			}else if(countryCode.toLowerCase().equals("bd")){
				
				flagDrawable = R.drawable.bd;

				
			}else if(countryCode.toLowerCase().equals("bf")){
				
				flagDrawable = R.drawable.bf;

				
			}else if(countryCode.toLowerCase().equals("bg")){
				
				flagDrawable = R.drawable.bg;

				
			}else if(countryCode.toLowerCase().equals("bh")){
				
				flagDrawable = R.drawable.bh;

				
			}else if(countryCode.toLowerCase().equals("bi")){
				
				flagDrawable = R.drawable.bi;

				
			}else if(countryCode.toLowerCase().equals("bj")){
				
				flagDrawable = R.drawable.bj;

				
			}else if(countryCode.toLowerCase().equals("bm")){
				
				flagDrawable = R.drawable.bm;

				
			}else if(countryCode.toLowerCase().equals("bn")){
				
				flagDrawable = R.drawable.bn;

				
			}else if(countryCode.toLowerCase().equals("bo")){
				
				flagDrawable = R.drawable.bo;

				
			}else if(countryCode.toLowerCase().equals("br")){
				
				flagDrawable = R.drawable.br;

				
			}else if(countryCode.toLowerCase().equals("bs")){
				
				flagDrawable = R.drawable.bs;

				
			}else if(countryCode.toLowerCase().equals("bt")){
				
				flagDrawable = R.drawable.bt;

				
			}else if(countryCode.toLowerCase().equals("bw")){
				
				flagDrawable = R.drawable.bw;

				
			}else if(countryCode.toLowerCase().equals("by")){
				
				flagDrawable = R.drawable.by;

				
			}else if(countryCode.toLowerCase().equals("bz")){
				
				flagDrawable = R.drawable.bz;

				
			}else if(countryCode.toLowerCase().equals("ca")){
				
				flagDrawable = R.drawable.ca;

				
			}else if(countryCode.toLowerCase().equals("cd")){
				
				flagDrawable = R.drawable.cd;

				
			}else if(countryCode.toLowerCase().equals("cf")){
				
				flagDrawable = R.drawable.cf;

				
			}else if(countryCode.toLowerCase().equals("cg")){
				
				flagDrawable = R.drawable.cg;

				
			}else if(countryCode.toLowerCase().equals("ch")){
				
				flagDrawable = R.drawable.ch;

				
			}else if(countryCode.toLowerCase().equals("ci")){
				
				flagDrawable = R.drawable.ci;

				
			}else if(countryCode.toLowerCase().equals("ck")){
				
				flagDrawable = R.drawable.ck;

				
			}else if(countryCode.toLowerCase().equals("cl")){
				
				flagDrawable = R.drawable.cl;

				
			}else if(countryCode.toLowerCase().equals("cm")){
				
				flagDrawable = R.drawable.cm;

				
			}else if(countryCode.toLowerCase().equals("co")){
				
				flagDrawable = R.drawable.co;

				
			}else if(countryCode.toLowerCase().equals("cr")){
				
				flagDrawable = R.drawable.cr;

				
			}else if(countryCode.toLowerCase().equals("cs")){
				
				flagDrawable = R.drawable.cs;

				
			}else if(countryCode.toLowerCase().equals("cu")){
				
				flagDrawable = R.drawable.cu;

				
			}else if(countryCode.toLowerCase().equals("cv")){
				
				flagDrawable = R.drawable.cv;

				
			}else if(countryCode.toLowerCase().equals("cy")){
				
				flagDrawable = R.drawable.cy;

				
			}else if(countryCode.toLowerCase().equals("cz")){
				
				flagDrawable = R.drawable.cz;

				
			}else if(countryCode.toLowerCase().equals("de")){
				
				flagDrawable = R.drawable.de;

				
			}else if(countryCode.toLowerCase().equals("dj")){
				
				flagDrawable = R.drawable.dj;

				
			}else if(countryCode.toLowerCase().equals("dk")){
				
				flagDrawable = R.drawable.dk;

				
			}else if(countryCode.toLowerCase().equals("dm")){
				
				flagDrawable = R.drawable.dm;

				
			}else if(countryCode.toLowerCase().equals("ds")){
				
				flagDrawable = R.drawable.ds;

				
			}else if(countryCode.toLowerCase().equals("dz")){
				
				flagDrawable = R.drawable.dz;

				
			}else if(countryCode.toLowerCase().equals("ec")){
				
				flagDrawable = R.drawable.ec;

				
			}else if(countryCode.toLowerCase().equals("ee")){
				
				flagDrawable = R.drawable.ee;

				
			}else if(countryCode.toLowerCase().equals("eg")){
				
				flagDrawable = R.drawable.eg;

				
			}else if(countryCode.toLowerCase().equals("eh")){
				
				flagDrawable = R.drawable.eh;

				
			}else if(countryCode.toLowerCase().equals("er")){
				
				flagDrawable = R.drawable.er;

				
			}else if(countryCode.toLowerCase().equals("es")){
				
				flagDrawable = R.drawable.es;

				
			}else if(countryCode.toLowerCase().equals("et")){
				
				flagDrawable = R.drawable.et;

				
			}else if(countryCode.toLowerCase().equals("fi")){
				
				flagDrawable = R.drawable.fi;

				
			}else if(countryCode.toLowerCase().equals("fj")){
				
				flagDrawable = R.drawable.fj;

				
			}else if(countryCode.toLowerCase().equals("fm")){
				
				flagDrawable = R.drawable.fm;

				
			}else if(countryCode.toLowerCase().equals("fo")){
				
				flagDrawable = R.drawable.fo;

				
			}else if(countryCode.toLowerCase().equals("fr")){
				
				flagDrawable = R.drawable.fr;

				
			}else if(countryCode.toLowerCase().equals("ga")){
				
				flagDrawable = R.drawable.ga;

				
			}else if(countryCode.toLowerCase().equals("gb")){
				
				flagDrawable = R.drawable.gb;

				
			}else if(countryCode.toLowerCase().equals("gd")){
				
				flagDrawable = R.drawable.gd;

				
			}else if(countryCode.toLowerCase().equals("ge")){
				
				flagDrawable = R.drawable.ge;

				
			}else if(countryCode.toLowerCase().equals("gh")){
				
				flagDrawable = R.drawable.gh;

				
			}else if(countryCode.toLowerCase().equals("gi")){
				
				flagDrawable = R.drawable.gi;

				
			}else if(countryCode.toLowerCase().equals("gm")){
				
				flagDrawable = R.drawable.gm;

				
			}else if(countryCode.toLowerCase().equals("gn")){
				
				flagDrawable = R.drawable.gn;

				
			}else if(countryCode.toLowerCase().equals("gq")){
				
				flagDrawable = R.drawable.gq;

				
			}else if(countryCode.toLowerCase().equals("gr")){
				
				flagDrawable = R.drawable.gr;

				
			}else if(countryCode.toLowerCase().equals("gt")){
				
				flagDrawable = R.drawable.gt;

				
			}else if(countryCode.toLowerCase().equals("gu")){
				
				flagDrawable = R.drawable.gu;

				
			}else if(countryCode.toLowerCase().equals("gw")){
				
				flagDrawable = R.drawable.gw;

				
			}else if(countryCode.toLowerCase().equals("gy")){
				
				flagDrawable = R.drawable.gy;

				
			}else if(countryCode.toLowerCase().equals("hk")){
				
				flagDrawable = R.drawable.hk;

				
			}else if(countryCode.toLowerCase().equals("hn")){
				
				flagDrawable = R.drawable.hn;

				
			}else if(countryCode.toLowerCase().equals("hr")){
				
				flagDrawable = R.drawable.hr;

				
			}else if(countryCode.toLowerCase().equals("ht")){
				
				flagDrawable = R.drawable.ht;

				
			}else if(countryCode.toLowerCase().equals("hu")){
				
				flagDrawable = R.drawable.hu;

				
			}else if(countryCode.toLowerCase().equals("id")){
				
				flagDrawable = R.drawable.id;

				
			}else if(countryCode.toLowerCase().equals("ie")){
				
				flagDrawable = R.drawable.ie;

				
			}else if(countryCode.toLowerCase().equals("il")){
				
				flagDrawable = R.drawable.il;

				
			}else if(countryCode.toLowerCase().equals("in")){
				
				flagDrawable = R.drawable.in;

				
			}else if(countryCode.toLowerCase().equals("iq")){
				
				flagDrawable = R.drawable.iq;

				
			}else if(countryCode.toLowerCase().equals("ir")){
				
				flagDrawable = R.drawable.ir;

				
			}else if(countryCode.toLowerCase().equals("is")){
				
				flagDrawable = R.drawable.is;

				
			}else if(countryCode.toLowerCase().equals("it")){
				
				flagDrawable = R.drawable.it;

				
			}else if(countryCode.toLowerCase().equals("je")){
				
				flagDrawable = R.drawable.je;

				
			}else if(countryCode.toLowerCase().equals("jm")){
				
				flagDrawable = R.drawable.jm;

				
			}else if(countryCode.toLowerCase().equals("jo")){
				
				flagDrawable = R.drawable.jo;

				
			}else if(countryCode.toLowerCase().equals("ke")){
				
				flagDrawable = R.drawable.ke;

				
			}else if(countryCode.toLowerCase().equals("kg")){
				
				flagDrawable = R.drawable.kg;

				
			}else if(countryCode.toLowerCase().equals("kh")){
				
				flagDrawable = R.drawable.kh;

				
			}else if(countryCode.toLowerCase().equals("ki")){
				
				flagDrawable = R.drawable.ki;

				
			}else if(countryCode.toLowerCase().equals("km")){
				
				flagDrawable = R.drawable.km;

				
			}else if(countryCode.toLowerCase().equals("kn")){
				
				flagDrawable = R.drawable.kn;

				
			}else if(countryCode.toLowerCase().equals("kp")){
				
				flagDrawable = R.drawable.kp;

				
			}else if(countryCode.toLowerCase().equals("kr")){
				
				flagDrawable = R.drawable.kr;

				
			}else if(countryCode.toLowerCase().equals("kw")){
				
				flagDrawable = R.drawable.kw;

				
			}else if(countryCode.toLowerCase().equals("ky")){
				
				flagDrawable = R.drawable.ky;

				
			}else if(countryCode.toLowerCase().equals("kz")){
				
				flagDrawable = R.drawable.kz;

				
			}else if(countryCode.toLowerCase().equals("la")){
				
				flagDrawable = R.drawable.la;

				
			}else if(countryCode.toLowerCase().equals("lb")){
				
				flagDrawable = R.drawable.lb;

				
			}else if(countryCode.toLowerCase().equals("lc")){
				
				flagDrawable = R.drawable.lc;

				
			}else if(countryCode.toLowerCase().equals("li")){
				
				flagDrawable = R.drawable.li;

				
			}else if(countryCode.toLowerCase().equals("lk")){
				
				flagDrawable = R.drawable.lk;

				
			}else if(countryCode.toLowerCase().equals("lr")){
				
				flagDrawable = R.drawable.lr;

				
			}else if(countryCode.toLowerCase().equals("ls")){
				
				flagDrawable = R.drawable.ls;

				
			}else if(countryCode.toLowerCase().equals("lt")){
				
				flagDrawable = R.drawable.lt;

				
			}else if(countryCode.toLowerCase().equals("lu")){
				
				flagDrawable = R.drawable.lu;

				
			}else if(countryCode.toLowerCase().equals("lr")){
				
				flagDrawable = R.drawable.lr;

				
			}else if(countryCode.toLowerCase().equals("lv")){
				
				flagDrawable = R.drawable.lv;

				
			}else if(countryCode.toLowerCase().equals("ly")){
				
				flagDrawable = R.drawable.ly;

				
			}else if(countryCode.toLowerCase().equals("ma")){
				
				flagDrawable = R.drawable.ma;

				
			}else if(countryCode.toLowerCase().equals("mc")){
				
				flagDrawable = R.drawable.mc;

				
			}else if(countryCode.toLowerCase().equals("md")){
				
				flagDrawable = R.drawable.md;

				
			}else if(countryCode.toLowerCase().equals("mg")){
				
				flagDrawable = R.drawable.mg;

				
			}else if(countryCode.toLowerCase().equals("mh")){
				
				flagDrawable = R.drawable.mh;

				
			}else if(countryCode.toLowerCase().equals("mk")){
				
				flagDrawable = R.drawable.mk;

				
			}else if(countryCode.toLowerCase().equals("ml")){
				
				flagDrawable = R.drawable.ml;

				
			}else if(countryCode.toLowerCase().equals("mm")){
				
				flagDrawable = R.drawable.mm;

				
			}else if(countryCode.toLowerCase().equals("mn")){
				
				flagDrawable = R.drawable.mn;

				
			}else if(countryCode.toLowerCase().equals("mo")){
				
				flagDrawable = R.drawable.mo;

				
			}else if(countryCode.toLowerCase().equals("mr")){
				
				flagDrawable = R.drawable.mr;

				
			}else if(countryCode.toLowerCase().equals("ms")){
				
				flagDrawable = R.drawable.ms;

				
			}else if(countryCode.toLowerCase().equals("mt")){
				
				flagDrawable = R.drawable.mt;

				
			}else if(countryCode.toLowerCase().equals("mu")){
				
				flagDrawable = R.drawable.mu;

				
			}else if(countryCode.toLowerCase().equals("mv")){
				
				flagDrawable = R.drawable.mv;

				
			}else if(countryCode.toLowerCase().equals("mw")){
				
				flagDrawable = R.drawable.mw;

				
			}else if(countryCode.toLowerCase().equals("mx")){
				
				flagDrawable = R.drawable.mx;

				
			}else if(countryCode.toLowerCase().equals("my")){
				
				flagDrawable = R.drawable.my;

				
			}else if(countryCode.toLowerCase().equals("mz")){
				
				flagDrawable = R.drawable.mz;

				
			}else if(countryCode.toLowerCase().equals("na")){
				
				flagDrawable = R.drawable.na;

				
			}else if(countryCode.toLowerCase().equals("ne")){
				
				flagDrawable = R.drawable.ne;

				
			}else if(countryCode.toLowerCase().equals("ng")){
				
				flagDrawable = R.drawable.ng;

				
			}else if(countryCode.toLowerCase().equals("ni")){
				
				flagDrawable = R.drawable.ni;

				
			}else if(countryCode.toLowerCase().equals("nl")){
				
				flagDrawable = R.drawable.nl;

				
			}else if(countryCode.toLowerCase().equals("no")){
				
				flagDrawable = R.drawable.no;

				
			}else if(countryCode.toLowerCase().equals("np")){
				
				flagDrawable = R.drawable.np;

				
			}else if(countryCode.toLowerCase().equals("nr")){
				
				flagDrawable = R.drawable.nr;

				
			}else if(countryCode.toLowerCase().equals("nz")){
				
				flagDrawable = R.drawable.nz;

				
			}else if(countryCode.toLowerCase().equals("om")){
				
				flagDrawable = R.drawable.om;

				
			}else if(countryCode.toLowerCase().equals("pa")){
				
				flagDrawable = R.drawable.pa;

				
			}else if(countryCode.toLowerCase().equals("pe")){
				
				flagDrawable = R.drawable.pe;

				
			}else if(countryCode.toLowerCase().equals("pg")){
				
				flagDrawable = R.drawable.pg;

				
			}else if(countryCode.toLowerCase().equals("ph")){
				
				flagDrawable = R.drawable.ph;

				
			}else if(countryCode.toLowerCase().equals("pk")){
				
				flagDrawable = R.drawable.pk;

				
			}else if(countryCode.toLowerCase().equals("pl")){
				
				flagDrawable = R.drawable.pl;

				
			}else if(countryCode.toLowerCase().equals("pr")){
				
				flagDrawable = R.drawable.pr;

				
			}else if(countryCode.toLowerCase().equals("ps")){
				
				flagDrawable = R.drawable.ps;

				
			}else if(countryCode.toLowerCase().equals("pt")){
				
				flagDrawable = R.drawable.pt;

				
			}else if(countryCode.toLowerCase().equals("pw")){
				
				flagDrawable = R.drawable.pw;

				
			}else if(countryCode.toLowerCase().equals("py")){
				
				flagDrawable = R.drawable.py;

				
			}else if(countryCode.toLowerCase().equals("qa")){
				
				flagDrawable = R.drawable.qa;

				
			}else if(countryCode.toLowerCase().equals("ro")){
				
				flagDrawable = R.drawable.ro;

				
			}else if(countryCode.toLowerCase().equals("ru")){
				
				flagDrawable = R.drawable.ru;

				
			}else if(countryCode.toLowerCase().equals("rw")){
				
				flagDrawable = R.drawable.rw;

				
			}else if(countryCode.toLowerCase().equals("sa")){
				
				flagDrawable = R.drawable.sa;

				
			}else if(countryCode.toLowerCase().equals("sb")){
				
				flagDrawable = R.drawable.sb;

				
			}else if(countryCode.toLowerCase().equals("sc")){
				
				flagDrawable = R.drawable.sc;

				
			}else if(countryCode.toLowerCase().equals("sd")){
				
				flagDrawable = R.drawable.sd;

				
			}else if(countryCode.toLowerCase().equals("se")){
				
				flagDrawable = R.drawable.se;

				
			}else if(countryCode.toLowerCase().equals("sg")){
				
				flagDrawable = R.drawable.sg;

				
			}else if(countryCode.toLowerCase().equals("si")){
				
				flagDrawable = R.drawable.si;

				
			}else if(countryCode.toLowerCase().equals("sk")){
				
				flagDrawable = R.drawable.sk;

				
			}else if(countryCode.toLowerCase().equals("sl")){
				
				flagDrawable = R.drawable.sl;

				
			}else if(countryCode.toLowerCase().equals("sm")){
				
				flagDrawable = R.drawable.sm;

				
			}else if(countryCode.toLowerCase().equals("sn")){
				
				flagDrawable = R.drawable.sn;

				
			}else if(countryCode.toLowerCase().equals("so")){
				
				flagDrawable = R.drawable.so;

				
			}else if(countryCode.toLowerCase().equals("sr")){
				
				flagDrawable = R.drawable.sr;

				
			}else if(countryCode.toLowerCase().equals("st")){
				
				flagDrawable = R.drawable.st;

				
			}else if(countryCode.toLowerCase().equals("sv")){
				
				flagDrawable = R.drawable.sv;

				
			}else if(countryCode.toLowerCase().equals("sy")){
				
				flagDrawable = R.drawable.sy;

				
			}else if(countryCode.toLowerCase().equals("sz")){
				
				flagDrawable = R.drawable.sz;

				
			}else if(countryCode.toLowerCase().equals("td")){
				
				flagDrawable = R.drawable.td;

				
			}else if(countryCode.toLowerCase().equals("tg")){
				
				flagDrawable = R.drawable.tg;

				
			}else if(countryCode.toLowerCase().equals("th")){
				
				flagDrawable = R.drawable.th;

				
			}else if(countryCode.toLowerCase().equals("tl")){
				
				flagDrawable = R.drawable.tl;

				
			}else if(countryCode.toLowerCase().equals("tm")){
				
				flagDrawable = R.drawable.tm;

				
			}else if(countryCode.toLowerCase().equals("tn")){
				
				flagDrawable = R.drawable.tn;

				
			}else if(countryCode.toLowerCase().equals("to")){
				
				flagDrawable = R.drawable.to;

				
			}else if(countryCode.toLowerCase().equals("tr")){
				
				flagDrawable = R.drawable.tr;

				
			}else if(countryCode.toLowerCase().equals("tt")){
				
				flagDrawable = R.drawable.tt;

				
			}else if(countryCode.toLowerCase().equals("tv")){
				
				flagDrawable = R.drawable.tv;

				
			}else if(countryCode.toLowerCase().equals("tw")){
				
				flagDrawable = R.drawable.tw;

				
			}else if(countryCode.toLowerCase().equals("ua")){
				
				flagDrawable = R.drawable.ua;

				
			}else if(countryCode.toLowerCase().equals("ug")){
				
				flagDrawable = R.drawable.ug;

				
			}else if(countryCode.toLowerCase().equals("us")){
				
				flagDrawable = R.drawable.us;

				
			}else if(countryCode.toLowerCase().equals("uy")){
				
				flagDrawable = R.drawable.uy;

				
			}else if(countryCode.toLowerCase().equals("uz")){
				
				flagDrawable = R.drawable.uz;

				
			}else if(countryCode.toLowerCase().equals("vc")){
				
				flagDrawable = R.drawable.vc;

				
			}else if(countryCode.toLowerCase().equals("ve")){
				
				flagDrawable = R.drawable.ve;

				
			}else if(countryCode.toLowerCase().equals("vg")){
				
				flagDrawable = R.drawable.vg;

				
			}else if(countryCode.toLowerCase().equals("vi")){
				
				flagDrawable = R.drawable.vi;

				
			}else if(countryCode.toLowerCase().equals("vn")){
				
				flagDrawable = R.drawable.vn;

				
			}else if(countryCode.toLowerCase().equals("vu")){
				
				flagDrawable = R.drawable.vu;

				
			}else if(countryCode.toLowerCase().equals("ws")){
				
				flagDrawable = R.drawable.ws;

				
			}else if(countryCode.toLowerCase().equals("ye")){
				
				flagDrawable = R.drawable.ye;

				
			}else if(countryCode.toLowerCase().equals("za")){
				
				flagDrawable = R.drawable.za;

				
			}else if(countryCode.toLowerCase().equals("zm")){
				
				flagDrawable = R.drawable.zm;

				
			}else if(countryCode.toLowerCase().equals("zw")){
				
				flagDrawable = R.drawable.zw;
	
			}else{
				
				// Any code not in the chain, including longer or shorter strings, shows the same
				// fallback flag.
				flagDrawable = R.drawable.us;
			}
		}catch(Exception e){
			
			// Reached when countryCode is null; the caller still gets a usable drawable.
			flagDrawable = R.drawable.us;
			System.out.println(" get flag error:"+countryCode);
			
		}
		
		
		return flagDrawable;

	}

	// Stored scores for the current level, up to the first empty slot
	static List buildLocalScores(HighScore highScore){
		// Each row map carries a rank title "NO.n", the score as a String under "info", the flag
		// for the device's default locale country, and the "ap" platform icon.
		List<Map<String, Object>> list = new ArrayList<>();
		// The loop ends at the row's length or at the first 0, whichever comes first, so later
		// non-zero slots are hidden. For example {500, 300, 0, 100} yields two rows, NO.1 with 500
		// and NO.2 with 300.
		for(int i = 0; i < GameConstants.highScores[highScore.level].length && GameConstants.highScores[highScore.level][i] != 0; i++){
			Map<String, Object> map = new HashMap<>();
			map.put("title", "NO." + (i + 1));
			map.put("info", "" + GameConstants.highScores[highScore.level][i]);
			// The country comes from the device locale rather than from stored data, so every
			// local row shows the same flag.
			map.put("img", getFlagDrawable(Locale.getDefault().getCountry()));
			// Local rows always use the "ap" icon regardless of the device they were scored on.
			map.put("img2", getOsDrawable("ap"));
			list.add(map);
		}
		return list;
	}

	/**
	 * Builds one row per entry of globalScores in list order; a null list gives an empty list, so
	 * the tab can render before any data arrives.
	 */
	static List buildGlobalScores(HighScore highScore){
		List<Map<String, Object>> list = new ArrayList<>();
		if(highScore.globalScores != null){
			for(int i = 0; i < highScore.globalScores.size(); i++){
				Map<String, Object> map = new HashMap<>();
				ScoreEntry entry = (ScoreEntry) highScore.globalScores.get(i);
				// The title joins the 1-based rank and the entry's user name with three spaces,
				// e.g. "NO.1   name".
				map.put("title", "NO." + (i + 1) + "   " + entry.getUname());
				// The value string is parsed as a float and truncated toward zero, so "1234.9"
				// becomes 1234 and "-2.5" becomes -2. A non-numeric value throws
				// NumberFormatException and a null value throws NullPointerException, ending the
				// whole build. Here "info" holds an Integer, whereas local rows store a String.
				map.put("info", (int) Float.parseFloat(entry.getValue()));
				// Uses the entry's own country, falling back to the default flag when it is not
				// recognised.
				map.put("img", getFlagDrawable(entry.getCountry()));
				// Client types other than "ip" show the "ap" icon.
				map.put("img2", getOsDrawable(entry.getClientType()));
				list.add(map);
			}
			return list;
		}
		return list;
	}

	/**
	 * Same row layout and parsing rules as buildGlobalScores, applied to dailyScores; a null list
	 * gives an empty list.
	 */
	static List buildDailyScores(HighScore highScore){
		List<Map<String, Object>> list = new ArrayList<>();
		if(highScore.dailyScores != null){
			for(int i = 0; i < highScore.dailyScores.size(); i++){
				Map<String, Object> map = new HashMap<>();
				ScoreEntry entry = (ScoreEntry) highScore.dailyScores.get(i);
				map.put("title", "NO." + (i + 1) + "   " + entry.getUname());
				// Truncated as in the global list, and a malformed value throws here too.
				map.put("info", (int) Float.parseFloat(entry.getValue()));
				// The flag comes from the entry's stored country code, so rows from several
				// countries can appear side by side.
				map.put("img", getFlagDrawable(entry.getCountry()));
				map.put("img2", getOsDrawable(entry.getClientType()));
				list.add(map);
			}
			return list;
		}
		return list;
	}

	
    /**
     * Sets up the window, then the tab host, then the tabs, then the change listener. The window
     * flags and feature request come before getTabHost, and the tabs are added before the listener
     * is registered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, as the Activity lifecycle requires, before the window is configured.
        super.onCreate(savedInstanceState);
        // The level comes from the static GameScreen.bundle, not from this activity's intent, so
        // it must be set before this screen starts. A missing "level" key reads as 0.
        level = GameScreen.bundle.getInt("level");
        // Prints the level read from the static bundle to standard output.
        System.out.println("static:"+level);
        
    	// set the game full screen mode
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	// Keeps the display awake while the scores are showing.
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	// Forces landscape regardless of how the device is held.
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	// Must stay before getTabHost, which installs the activity's content view; a window
    	// feature cannot be requested once content has been added.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);

        // One factory instance serves all three tabs and holds this activity, so it can call the
        // static builders with it.
        ScoreTabFactory tabFactory = new ScoreTabFactory(this);
        // TabActivity supplies its default tab host on first call, which is also what fixes the
        // content view.
        tabHost = getTabHost();
        // A top padding of -35 pixels shifts the host's content 35 pixels up past its top edge.
        tabHost.setPadding(0, -35, 0, 0);
        
		// The tab layout is attached directly to the tab content frame, which makes its views
		// children of the host's content area.
		LayoutInflater.from(this).inflate(R.layout.tab,
				tabHost.getTabContentView(), true);
		// Sets a white background for the whole tab host.
		tabHost.setBackgroundColor(Color.WHITE);
        
        // The tags "T1", "T2" and "T3" are matched by showLoadingToast and ScoreTabFactory, so
        // renaming one here means that tab no longer triggers a load.
        tabHost.addTab(tabHost.newTabSpec("T1")
			.setIndicator("Locale")
            .setContent(tabFactory));

        // Same shared factory as the other tabs; the factory tells the tabs apart by tag.
        tabHost.addTab(tabHost.newTabSpec("T2")
			.setIndicator("Global")
            .setContent(tabFactory));
        // The third tab also uses the shared factory and is told apart by its "T3" tag.
        tabHost.addTab(tabHost.newTabSpec("T3")
    			.setIndicator("24 hour")
    	       .setContent(tabFactory));
        
        
        // Registered after all tabs exist, so adding the first tab does not fire the listener
        // before setup is done.
        tabHost.setOnTabChangedListener(new ScoreTabChangeListener(this));
        
    }

}
