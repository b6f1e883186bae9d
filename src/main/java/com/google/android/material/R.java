package com.google.android.material;

public final class R
{
	public static final class anim
	{
		public static int a = 2130772044;
		
		public static int b = 2130772045;
		
		public static int c = 2130772046;
		
		public static int d = 2130772047;
	}
	
	public static final class animator
	{
		public static int a = 2130837536;
		
		public static int b = 2130837537;
		
		public static int c = 2130837538;
		
		public static int d = 2130837539;
		
		public static int e = 2130837541;
		
		public static int f = 2130837542;
		
		public static int g = 2130837543;
		
		public static int h = 2130837544;
	}
	
	public static final class attr
	{
		public static int a = 2130968672;
		
		public static int b = 2130968714;
		
		public static int c = 2130968716;
		
		public static int d = 2130968803;
		
		public static int e = 2130968807;
		
		public static int f = 2130968854;
		
		public static int g = 2130968855;
		
		public static int h = 2130968859;
		
		public static int i = 2130968860;
		
		public static int j = 2130968861;
		
		public static int k = 2130968870;
		
		public static int l = 2130968872;
		
		public static int m = 2130968877;
		
		public static int n = 2130968886;
		
		public static int o = 2130968893;
		
		public static int p = 2130968895;
		
		public static int q = 2130968896;
		
		public static int r = 2130968970;
		
		public static int s = 2130969049;
		
		public static int t = 2130969054;
		
		public static int u = 2130969055;
		
		public static int v = 2130969056;
		
		public static int w = 2130969061;
		
		public static int x = 2130969176;
		
		public static int y = 2130969184;
		
		public static int z = 2130969253;
		
		public static int A = 2130969288;
		
		public static int B = 2130969289;
		
		public static int C = 2130969422;
		
		public static int D = 2130969486;
		
		public static int E = 2130969492;
		
		public static int F = 2130969495;
		
		public static int G = 2130969496;
		
		public static int H = 2130969500;
		
		public static int I = 2130969510;
		
		public static int J = 2130969511;
		
		public static int K = 2130969516;
		
		public static int L = 2130969518;
		
		public static int M = 2130969521;
		
		public static int N = 2130969531;
		
		public static int O = 2130969537;
		
		public static int P = 2130969538;
		
		public static int Q = 2130969539;
		
		public static int R = 2130969540;
		
		public static int S = 2130969566;
		
		public static int T = 2130969580;
		
		public static int U = 2130969581;
		
		public static int V = 2130969584;
		
		public static int W = 2130969585;
		
		public static int X = 2130969587;
		
		public static int Y = 2130969588;
		
		public static int Z = 2130969589;
		
		public static int a0 = 2130969590;
		
		public static int b0 = 2130969591;
		
		public static int c0 = 2130969595;
		
		public static int d0 = 2130969596;
		
		public static int e0 = 2130969597;
		
		public static int f0 = 2130969599;
		
		public static int g0 = 2130969603;
		
		public static int h0 = 2130969613;
		
		public static int i0 = 2130969619;
		
		public static int j0 = 2130969636;
		
		public static int k0 = 2130969763;
		
		public static int l0 = 2130969774;
		
		public static int m0 = 2130969798;
		
		public static int n0 = 2130969808;
		
		public static int o0 = 2130969809;
		
		public static int p0 = 2130969811;
		
		public static int q0 = 2130969812;
		
		public static int r0 = 2130969852;
		
		public static int s0 = 2130969853;
		
		public static int t0 = 2130969856;
		
		public static int u0 = 2130969858;
		
		public static int v0 = 2130969860;
		
		public static int w0 = 2130969864;
		
		public static int x0 = 2130969865;
		
		public static int y0 = 2130969873;
		
		public static int z0 = 2130969875;
		
		public static int A0 = 2130969931;
		
		public static int B0 = 2130969950;
		
		public static int C0 = 2130969977;
		
		public static int D0 = 2130969992;
		
		public static int E0 = 2130970011;
		
		public static int F0 = 2130970079;
		
		public static int G0 = 2130970114;
		
		public static int H0 = 2130970149;
	}
	
	public static final class bool
	{
		public static int a = 2131034123;
	}
	
	public static final class color
	{
		public static int a = 2131099798;

		public static int b = 2131100622;

		public static int c = 2131100623;

		public static int d = 2131100624;

		public static int e = 2131100625;

		public static int f = 2131100626;

		public static int g = 2131100627;

		public static int h = 2131100628;

		public static int i = 2131100629;

		public static int j = 2131100630;

		public static int k = 2131100631;

		public static int l = 2131100632;

		public static int m = 2131100633;

		public static int n = 2131100634;

		public static int o = 2131100635;

		public static int p = 2131100636;

		public static int q = 2131100637;

		public static int r = 2131100638;

		public static int s = 2131100639;

		public static int t = 2131100640;

		public static int u = 2131100641;
		
		public static int v = 2131100642;
		
		public static int w = 2131100643;
		
		public static int x = 2131100644;
		
		public static int y = 2131100647;

		public static int z = 2131100648;

		public static int A = 2131100651;
		
		public static int B = 2131100652;
		
		public static int C = 2131100653;
		
		public static int D = 2131100654;
		
		public static int E = 2131100655;

		public static int F = 2131100656;
		
		public static int G = 2131100657;
		
		public static int H = 2131100658;
		
		public static int I = 2131100659;
		
		public static int J = 2131100660;
		
		public static int K = 2131100661;
		
		public static int L = 2131100662;
		
		public static int M = 2131100663;
		
		public static int N = 2131100664;
		
		public static int O = 2131100665;

		public static int P = 2131100666;

		public static int Q = 2131100667;
		
		public static int R = 2131100672;
		
		public static int S = 2131100673;
		
		public static int T = 2131100674;
		
		public static int U = 2131100675;
		
		public static int V = 2131100676;

		public static int W = 2131100677;

		public static int X = 2131100681;

		public static int Y = 2131100715;

		public static int Z = 2131100742;

		public static int a0 = 2131100743;
		
		public static int b0 = 2131100746;
	}
	
	public static final class dimen
	{
		public static int a = 2131165347;
		
		public static int b = 2131165349;
		
		public static int c = 2131165351;
		
		public static int d = 2131165361;
		
		public static int e = 2131165366;
		
		public static int f = 2131165370;
		
		public static int g = 2131165371;
		
		public static int h = 2131165376;
		
		public static int i = 2131165382;
		
		public static int j = 2131165391;
		
		public static int k = 2131165392;
		
		public static int l = 2131165395;

		public static int m = 2131165397;

		public static int n = 2131165398;

		public static int o = 2131165528;

		public static int p = 2131165529;

		public static int q = 2131165532;

		public static int r = 2131165533;

		public static int s = 2131165534;

		public static int t = 2131165537;

		public static int u = 2131165541;
		
		public static int v = 2131165543;

		public static int w = 2131165559;

		public static int x = 2131165566;

		public static int y = 2131165595;
		
		public static int z = 2131165597;
		
		public static int A = 2131165599;

		public static int B = 2131165600;

		public static int C = 2131165834;

		public static int D = 2131166047;

		public static int E = 2131166054;

		public static int F = 2131166095;

		public static int G = 2131166096;

		public static int H = 2131166103;

		public static int I = 2131166111;

		public static int J = 2131166112;

		public static int K = 2131166114;

		public static int L = 2131166119;

		public static int M = 2131166120;

		public static int N = 2131166121;

		public static int O = 2131166122;

		public static int P = 2131166123;

		public static int Q = 2131166124;

		public static int R = 2131166223;

		public static int S = 2131166224;

		public static int T = 2131166225;

		public static int U = 2131166231;

		public static int V = 2131166234;

		public static int W = 2131166239;

		public static int X = 2131166240;

		public static int Y = 2131166241;

		public static int Z = 2131166242;

		public static int a0 = 2131166243;

		public static int b0 = 2131166244;

		public static int c0 = 2131166245;

		public static int d0 = 2131166246;

		public static int e0 = 2131166247;

		public static int f0 = 2131166248;

		public static int g0 = 2131166253;

		public static int h0 = 2131166254;

		public static int i0 = 2131166259;

		public static int j0 = 2131166260;

		public static int k0 = 2131166261;

		public static int l0 = 2131166262;

		public static int m0 = 2131166264;

		public static int n0 = 2131166265;

		public static int o0 = 2131166267;

		public static int p0 = 2131166269;

		public static int q0 = 2131166270;

		public static int r0 = 2131166273;
		
		public static int s0 = 2131166305;
		
		public static int t0 = 2131166306;

		public static int u0 = 2131166308;
		
		public static int v0 = 2131166312;
		
		public static int w0 = 2131166313;
		
		public static int x0 = 2131166314;

		public static int y0 = 2131166325;

		public static int z0 = 2131166326;

		public static int A0 = 2131166327;

		public static int B0 = 2131166328;

		public static int C0 = 2131166329;

		public static int D0 = 2131166330;
		
		public static int E0 = 2131166351;
		
		public static int F0 = 2131166353;
		
		public static int G0 = 2131166374;
		
		public static int H0 = 2131166375;
		
		public static int I0 = 2131166376;

		public static int J0 = 2131166385;

		public static int K0 = 2131166387;

		public static int L0 = 2131166398;

		public static int M0 = 2131166405;

		public static int N0 = 2131166410;

		public static int O0 = 2131166416;

		public static int P0 = 2131166419;

		public static int Q0 = 2131166421;

		public static int R0 = 2131166425;

		public static int S0 = 2131166426;
		
		public static int T0 = 2131166427;
		
		public static int U0 = 2131166428;
		
		public static int V0 = 2131166429;
		
		public static int W0 = 2131166430;

		public static int X0 = 2131166432;

		public static int Y0 = 2131166438;

		public static int Z0 = 2131166445;
		
		public static int a1 = 2131166446;
		
		public static int b1 = 2131166447;
		
		public static int c1 = 2131166448;

		public static int d1 = 2131166453;

		public static int e1 = 2131166458;
	}
	
	public static final class drawable
	{
		public static int a = 2131231044;

		public static int b = 2131231237;

		public static int c = 2131231387;

		public static int d = 2131231420;

		public static int e = 2131231621;

		public static int f = 2131231623;

		public static int g = 2131231678;

		public static int h = 2131231679;

		public static int i = 2131231680;

		public static int j = 2131231690;
		
		public static int k = 2131231693;

		public static int l = 2131231699;
		
		public static int m = 2131231725;
	}
	
	public static final class id
	{
		public static int a = 2131362174;

		public static int b = 2131362209;
		
		public static int c = 2131362215;

		public static int d = 2131362285;

		public static int e = 2131362310;

		public static int f = 2131362397;
		
		public static int g = 2131362399;
		
		public static int h = 2131362400;
		
		public static int i = 2131362693;

		public static int j = 2131362752;

		public static int k = 2131362822;

		public static int l = 2131363060;

		public static int m = 2131363091;

		public static int n = 2131363092;

		public static int o = 2131363093;

		public static int p = 2131363094;

		public static int q = 2131363095;
		
		public static int r = 2131363096;
		
		public static int s = 2131363097;
		
		public static int t = 2131363098;
		
		public static int u = 2131363099;
		
		public static int v = 2131363100;

		public static int w = 2131363101;

		public static int x = 2131363102;

		public static int y = 2131363103;
		
		public static int z = 2131363105;
		
		public static int A = 2131363106;
		
		public static int B = 2131363107;
		
		public static int C = 2131363108;

		public static int D = 2131363140;
		
		public static int E = 2131363142;
		
		public static int F = 2131363143;
		
		public static int G = 2131363144;
		
		public static int H = 2131363145;
		
		public static int I = 2131363158;
		
		public static int J = 2131363159;
		
		public static int K = 2131363160;
		
		public static int L = 2131363161;
		
		public static int M = 2131363162;
		
		public static int N = 2131363165;
		
		public static int O = 2131363166;
		
		public static int P = 2131363167;
		
		public static int Q = 2131363168;

		public static int R = 2131363169;
		
		public static int S = 2131363175;
		
		public static int T = 2131363177;
		
		public static int U = 2131363178;
		
		public static int V = 2131363179;
		
		public static int W = 2131363180;
		
		public static int X = 2131363181;
		
		public static int Y = 2131363182;

		public static int Z = 2131363249;

		public static int a0 = 2131363250;

		public static int b0 = 2131363251;

		public static int c0 = 2131363252;

		public static int d0 = 2131363253;

		public static int e0 = 2131363254;

		public static int f0 = 2131363255;

		public static int g0 = 2131363256;

		public static int h0 = 2131363258;

		public static int i0 = 2131363583;
		
		public static int j0 = 2131363706;

		public static int k0 = 2131363775;
		
		public static int l0 = 2131363904;
		
		public static int m0 = 2131363905;

		public static int n0 = 2131364078;

		public static int o0 = 2131364079;
		
		public static int p0 = 2131364093;
		
		public static int q0 = 2131364094;
		
		public static int r0 = 2131364095;
		
		public static int s0 = 2131364096;
		
		public static int t0 = 2131364097;
		
		public static int u0 = 2131364098;

		public static int v0 = 2131364199;

		public static int w0 = 2131364226;

		public static int x0 = 2131364292;
	}
	
	public static final class integer
	{
		public static int a = 2131427330;
		
		public static int b = 2131427378;
		
		public static int c = 2131427390;
	}
	
	public static final class interpolator
	{
	}
	
	public static final class layout
	{
		public static int a = 2131558495;
		
		public static int b = 2131558496;
		
		public static int c = 2131558497;
		
		public static int d = 2131558498;
		
		public static int e = 2131558499;
		
		public static int f = 2131558500;
		
		public static int g = 2131558502;
		
		public static int h = 2131558504;

		public static int i = 2131558505;
		
		public static int j = 2131558507;
		
		public static int k = 2131558508;
		
		public static int l = 2131558509;

		public static int m = 2131558610;
		
		public static int n = 2131558611;
		
		public static int o = 2131558612;

		public static int p = 2131558614;
		
		public static int q = 2131558622;
		
		public static int r = 2131558623;

		public static int s = 2131558625;
		
		public static int t = 2131558627;
		
		public static int u = 2131558628;
		
		public static int v = 2131558629;
		
		public static int w = 2131558630;

		public static int x = 2131558643;

		public static int y = 2131558644;

		public static int z = 2131558645;

		public static int A = 2131558647;

		public static int B = 2131558649;
		
		public static int C = 2131558652;

		public static int D = 2131558653;
		
		public static int E = 2131558654;
		
		public static int F = 2131558655;

		public static int G = 2131558656;
		
		public static int H = 2131558658;
		
		public static int I = 2131558659;

		public static int J = 2131558665;

		public static int K = 2131558666;
	}
	
	public static final class plurals
	{
		public static int a = 2131820557;
	}
	
	public static final class string
	{
		public static int a = 2131951736;
		
		public static int b = 2131951738;
		
		public static int c = 2131951740;
		
		public static int d = 2131951743;
		
		public static int e = 2131951744;
		
		public static int f = 2131951745;

		public static int g = 2131951765;

		public static int h = 2131951766;

		public static int i = 2131951767;
		
		public static int j = 2131951770;

		public static int k = 2131952203;
		
		public static int l = 2131952311;

		public static int m = 2131952519;
		
		public static int n = 2131952675;

		public static int o = 2131952762;
		
		public static int p = 2131952763;
		
		public static int q = 2131952764;
		
		public static int r = 2131952765;
		
		public static int s = 2131952766;

		public static int t = 2131952772;
		
		public static int u = 2131952773;
		
		public static int v = 2131952774;
		
		public static int w = 2131952776;

		public static int x = 2131952777;
		
		public static int y = 2131952778;

		public static int z = 2131952779;
		
		public static int A = 2131952780;

		public static int B = 2131952781;
		
		public static int C = 2131952782;

		public static int D = 2131952785;

		public static int E = 2131952786;

		public static int F = 2131952801;

		public static int G = 2131952802;
		
		public static int H = 2131952803;
		
		public static int I = 2131952804;
		
		public static int J = 2131952814;
		
		public static int K = 2131952815;
		
		public static int L = 2131952816;
		
		public static int M = 2131952817;
		
		public static int N = 2131952818;
		
		public static int O = 2131952819;

		public static int P = 2131952822;

		public static int Q = 2131952823;
		
		public static int R = 2131952824;
		
		public static int S = 2131952827;

		public static int T = 2131952829;
		
		public static int U = 2131952830;
		
		public static int V = 2131952831;
		
		public static int W = 2131952832;
		
		public static int X = 2131952833;
		
		public static int Y = 2131952834;
		
		public static int Z = 2131952835;
		
		public static int a0 = 2131952836;

		public static int b0 = 2131952837;
		
		public static int c0 = 2131952838;
		
		public static int d0 = 2131952839;
		
		public static int e0 = 2131952840;
		
		public static int f0 = 2131952841;
		
		public static int g0 = 2131952842;

		public static int h0 = 2131952843;

		public static int i0 = 2131952844;
		
		public static int j0 = 2131952845;
		
		public static int k0 = 2131952847;

		public static int l0 = 2131952849;
		
		public static int m0 = 2131952853;
		
		public static int n0 = 2131952854;
		
		public static int o0 = 2131952855;
		
		public static int p0 = 2131952856;
		
		public static int q0 = 2131952857;
		
		public static int r0 = 2131952858;
		
		public static int s0 = 2131952859;
		
		public static int t0 = 2131952860;
		
		public static int u0 = 2131952861;
		
		public static int v0 = 2131952862;

		public static int w0 = 2131952932;

		public static int x0 = 2131953416;
	}
	
	public static final class style
	{
		public static int a = 2132017160;
		
		public static int b = 2132017161;
		
		public static int c = 2132017488;
		
		public static int d = 2132017491;
		
		public static int e = 2132017505;
		
		public static int f = 2132017507;
		
		public static int g = 2132017593;

		public static int h = 2132017750;

		public static int i = 2132017812;

		public static int j = 2132017828;
		
		public static int k = 2132018126;
		
		public static int l = 2132017877;

		public static int m = 2132017934;
		
		public static int n = 2132018289;
		
		public static int o = 2132018291;
		
		public static int p = 2132018292;
		
		public static int q = 2132018293;
		
		public static int r = 2132018294;
		
		public static int s = 2132018297;
		
		public static int t = 2132018298;
		
		public static int u = 2132018299;
		
		public static int v = 2132018346;

		public static int w = 2132018400;
		
		public static int x = 2132018403;

		public static int y = 2132018436;
		
		public static int z = 2132018453;

		public static int A = 2132018455;
		
		public static int B = 2132018484;
		
		public static int C = 2132018498;
		
		public static int D = 2132018507;
		
		public static int E = 2132018509;
		
		public static int F = 2132018513;
		
		public static int G = 2132018625;
		
		public static int H = 2132018626;
		
		public static int I = 2132018634;
		
		public static int J = 2132018647;
		
		public static int K = 2132018653;

		public static int L = 2132018649;
		
		public static int M = 2132018654;
		
		public static int N = 2132018659;
		
		public static int O = 2132018660;
		
		public static int P = 2132018661;
		
		public static int Q = 2132018663;
		
		public static int R = 2132018666;
		
		public static int S = 2132018667;
		
		public static int T = 2132018668;

		public static int U = 2132018692;

		public static int V = 2132018703;

		public static int W = 2132018704;

		public static int X = 2132018705;

		public static int Y = 2132018725;

		public static int Z = 2132018727;

		public static int a0 = 2132018735;

		public static int b0 = 2132018739;
	}
	
	public static final class styleable
	{
		public static int[] a = { 2130969412, 2130969413, 2130969414 };
		
		public static int b = 0;
		
		public static int c = 1;
		
		public static int d = 2;

		public static int[] e = { 2130968644, 2130968656, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130969245, 2130969246, 2130969337, 2130969548, 2130969552, 2130969637, 2130969639, 2130970125, 2130970126 };
		
		public static int f = 0;

		public static int g = 1;

		public static int h = 2;

		public static int i = 3;

		public static int j = 4;

		public static int k = 5;

		public static int l = 6;

		public static int m = 7;

		public static int n = 8;

		public static int o = 9;

		public static int p = 10;

		public static int q = 11;

		public static int r = 12;

		public static int s = 13;

		public static int t = 14;

		public static int u = 15;

		public static int v = 16;

		public static int w = 17;

		public static int x = 18;

		public static int y = 19;

		public static int z = 20;

		public static int A = 21;

		public static int B = 22;

		public static int C = 23;

		public static int D = 24;

		public static int E = 25;

		public static int F = 26;

		public static int G = 27;

		public static int[] H = { 16843065, 2130969229, 2130969272, 2130969275, 2130969280, 2130969564, 2130969788, 2130969790, 2130970086, 2130970089, 2130970106, 2130970135, 2130970136, 2130970137, 2130970143, 2130970145, 2130970146, 2130970147 };

		public static int I = 1;

		public static int J = 2;

		public static int K = 3;

		public static int L = 4;

		public static int M = 5;

		public static int N = 6;

		public static int O = 7;

		public static int P = 8;

		public static int Q = 9;

		public static int R = 10;

		public static int S = 11;

		public static int T = 12;

		public static int U = 13;

		public static int V = 14;

		public static int W = 15;

		public static int X = 16;

		public static int Y = 17;

		public static int[] Z = { 16843039, 16843040, 16843840, 2130968664, 2130968688, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968699, 2130968700, 2130968701, 2130968702, 2130969203, 2130969481, 2130969482, 2130969483, 2130969656, 2130969658, 2130969659, 2130969663, 2130969763, 2130969774, 2130969787 };

		public static int a0 = 0;

		public static int b0 = 1;

		public static int c0 = 2;

		public static int d0 = 3;

		public static int e0 = 4;

		public static int f0 = 5;

		public static int g0 = 6;

		public static int h0 = 7;

		public static int i0 = 8;

		public static int j0 = 9;

		public static int k0 = 10;

		public static int l0 = 11;

		public static int m0 = 12;

		public static int n0 = 13;

		public static int o0 = 14;

		public static int p0 = 15;

		public static int q0 = 16;

		public static int r0 = 17;

		public static int s0 = 18;

		public static int t0 = 19;

		public static int u0 = 20;

		public static int v0 = 21;

		public static int w0 = 22;

		public static int x0 = 23;

		public static int y0 = 24;

		public static int z0 = 26;

		public static int[] A0 = { 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765 };

		public static int B0 = 0;

		public static int[] C0 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 16844144, 2130968776, 2130968777, 2130968781, 2130968782, 2130968785, 2130968786, 2130968787, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968800, 2130968801, 2130968802, 2130968804, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130969074, 2130969196, 2130969230, 2130969250, 2130969255, 2130969722, 2130969763, 2130969774, 2130969793, 2130970002, 2130970017 };

		public static int D0 = 0;

		public static int E0 = 1;

		public static int F0 = 3;

		public static int G0 = 4;

		public static int H0 = 5;

		public static int I0 = 6;

		public static int J0 = 7;

		public static int K0 = 8;

		public static int L0 = 9;

		public static int M0 = 10;

		public static int N0 = 11;

		public static int O0 = 12;

		public static int P0 = 13;

		public static int Q0 = 14;

		public static int R0 = 15;

		public static int S0 = 16;

		public static int T0 = 17;

		public static int U0 = 18;

		public static int V0 = 19;

		public static int W0 = 20;

		public static int X0 = 21;

		public static int Y0 = 22;

		public static int Z0 = 23;

		public static int a1 = 24;

		public static int b1 = 25;

		public static int c1 = 26;

		public static int d1 = 27;

		public static int e1 = 28;

		public static int f1 = 29;

		public static int g1 = 30;

		public static int h1 = 31;

		public static int i1 = 32;

		public static int j1 = 33;

		public static int k1 = 34;

		public static int l1 = 35;

		public static int m1 = 36;

		public static int n1 = 37;

		public static int o1 = 38;

		public static int p1 = 39;

		public static int q1 = 41;

		public static int r1 = 42;

		public static int s1 = 43;

		public static int[] t1 = { 2130969271, 2130969274, 2130969276, 2130969278, 2130969279 };

		public static int u1 = 0;

		public static int v1 = 1;

		public static int w1 = 2;

		public static int x1 = 3;

		public static int y1 = 4;

		public static int[] z1 = { 2130968816, 2130968819 };

		public static int A1 = 0;

		public static int B1 = 1;

		public static int[] C1 = { 2130968817, 2130969517, 2130969756 };

		public static int D1 = 0;

		public static int E1 = 1;

		public static int F1 = 2;

		public static int[] G1 = { 2130969348, 2130969349 };

		public static int H1 = 0;

		public static int I1 = 1;

		public static int[] J1 = { 2130968689, 2130968690 };

		public static int K1 = 0;

		public static int L1 = 1;

		public static int[] M1 = { 2130968689 };

		public static int N1 = 0;

		public static int[] O1 = { 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184 };

		public static int P1 = 0;

		public static int Q1 = 1;

		public static int R1 = 2;

		public static int S1 = 3;

		public static int T1 = 4;

		public static int U1 = 5;

		public static int V1 = 6;

		public static int W1 = 7;

		public static int X1 = 8;

		public static int[] Y1 = { 16843017, 16843264, 2130969200 };

		public static int Z1 = 0;

		public static int a2 = 1;

		public static int b2 = 2;

		public static int[] c2 = { 2130969270, 2130969277, 2130970102, 2130970104, 2130970105 };

		public static int d2 = 0;

		public static int e2 = 1;

		public static int f2 = 2;

		public static int g2 = 3;

		public static int h2 = 4;

		public static int[] i2 = { 2130968657, 2130968658, 2130968659, 2130968660, 2130968664 };

		public static int j2 = 0;

		public static int k2 = 1;

		public static int l2 = 2;

		public static int m2 = 3;

		public static int n2 = 4;

		public static int[] o2 = { 16843296, 16843916, 2130969045, 2130969800, 2130969801, 2130969802, 2130969803 };

		public static int p2 = 0;

		public static int q2 = 1;

		public static int r2 = 2;

		public static int s2 = 3;

		public static int t2 = 4;

		public static int u2 = 5;

		public static int v2 = 6;

		public static int[] w2 = { 16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968664, 2130968665, 2130968969, 2130969053, 2130969248, 2130969251, 2130969253, 2130969254, 2130969256, 2130969257, 2130969647, 2130969722, 2130969748, 2130969749, 2130969750, 2130969751, 2130969763, 2130969774, 2130969881, 2130969882, 2130970070 };
		
		public static int x2 = 0;

		public static int y2 = 1;

		public static int z2 = 2;

		public static int A2 = 3;

		public static int B2 = 4;

		public static int C2 = 5;

		public static int D2 = 6;

		public static int E2 = 7;

		public static int F2 = 8;

		public static int G2 = 9;

		public static int H2 = 10;

		public static int I2 = 11;

		public static int J2 = 12;

		public static int K2 = 13;

		public static int L2 = 14;

		public static int M2 = 15;

		public static int N2 = 16;

		public static int O2 = 17;

		public static int P2 = 18;

		public static int Q2 = 19;

		public static int R2 = 20;

		public static int S2 = 21;

		public static int T2 = 22;

		public static int U2 = 23;

		public static int V2 = 25;

		public static int W2 = 26;

		public static int X2 = 27;

		public static int[] Y2 = { 16842766, 16843027, 2130968742, 2130969282, 2130969648, 2130969652, 2130969763, 2130969774 };

		public static int Z2 = 0;

		public static int a3 = 1;

		public static int b3 = 2;

		public static int c3 = 3;

		public static int d3 = 4;

		public static int e3 = 5;

		public static int f3 = 6;

		public static int g3 = 7;

		public static int[] h3 = { 2130969410, 2130969411 };

		public static int i3 = 0;

		public static int j3 = 1;

		public static int[] k3 = { 16842766, 16843027, 2130968774, 2130969282, 2130969755, 2130969763, 2130969774, 2130969806 };

		public static int l3 = 0;

		public static int m3 = 2;

		public static int n3 = 4;

		public static int o3 = 7;

		public static int[] p3 = { 16843277, 2130968664, 2130968999, 2130969000, 2130969001, 2130969002, 2130969636, 2130969707, 2130970164, 2130970165, 2130970166 };

		public static int q3 = 1;

		public static int r3 = 2;

		public static int s3 = 3;

		public static int t3 = 4;

		public static int u3 = 5;

		public static int v3 = 7;

		public static int w3 = 8;

		public static int x3 = 9;

		public static int y3 = 10;

		public static int[] z3 = { 16843191, 16843192, 16843193, 16843194, 2130969292, 2130969306, 2130969307, 2130969314, 2130969315, 2130969320 };

		public static int A3 = 0;

		public static int B3 = 1;

		public static int C3 = 2;

		public static int D3 = 3;

		public static int E3 = 4;

		public static int F3 = 5;

		public static int G3 = 6;

		public static int H3 = 7;

		public static int I3 = 8;

		public static int J3 = 9;

		public static int[] K3 = { 16843237, 2130968750, 2130968776, 2130968778, 2130968779, 2130968780, 2130968781, 2130969722, 2130969763, 2130969774, 2130969856, 2130969881, 2130969882 };

		public static int L3 = 0;

		public static int M3 = 1;

		public static int N3 = 2;

		public static int O3 = 3;

		public static int P3 = 4;

		public static int Q3 = 5;

		public static int R3 = 6;

		public static int S3 = 7;

		public static int T3 = 8;

		public static int U3 = 11;

		public static int V3 = 12;

		public static int[] W3 = { 16843015, 2130968734, 2130968736, 2130968738, 2130968739, 2130968745, 2130968766, 2130968783, 2130969075, 2130969082, 2130969722, 2130970123 };

		public static int X3 = 0;

		public static int Y3 = 1;

		public static int Z3 = 2;

		public static int a4 = 3;

		public static int b4 = 4;

		public static int c4 = 6;

		public static int d4 = 7;

		public static int e4 = 8;

		public static int f4 = 9;

		public static int g4 = 10;

		public static int h4 = 11;

		public static int[] i4 = { 2130969016, 2130969018, 2130969019, 2130969021, 2130969340 };

		public static int j4 = 0;

		public static int k4 = 1;

		public static int l4 = 2;

		public static int m4 = 3;

		public static int n4 = 4;

		public static int[] o4 = { 2130968745, 2130969722, 2130970123 };

		public static int p4 = 0;

		public static int q4 = 1;

		public static int r4 = 2;

		public static int[] s4 = { 2130969763, 2130969774 };

		public static int t4 = 0;

		public static int u4 = 1;

		public static int[] v4 = { 2130968998, 2130969880 };

		public static int w4 = 0;

		public static int x4 = 1;

		public static int[] y4 = { 2130970029, 2130970030, 2130970031, 2130970032, 2130970091, 2130970092, 2130970093 };

		public static int z4 = 0;

		public static int A4 = 1;

		public static int B4 = 2;

		public static int C4 = 3;

		public static int D4 = 4;

		public static int E4 = 5;

		public static int F4 = 6;

		public static int[] G4 = { 16843958, 16844144, 16844159, 2130969196, 2130969420 };

		public static int H4 = 0;

		public static int I4 = 1;

		public static int J4 = 2;

		public static int K4 = 3;

		public static int L4 = 4;

		public static int[] M4 = { 16842804, 16844159, 2130969420 };

		public static int N4 = 0;

		public static int O4 = 1;

		public static int P4 = 2;

		public static int[] Q4 = { 2130968664, 2130968818, 2130969328 };

		public static int R4 = 0;

		public static int S4 = 1;

		public static int T4 = 2;

		public static int[] U4 = { 2130969410, 2130969411 };

		public static int V4 = 0;

		public static int W4 = 1;

		public static int[] X4 = { 2130969517 };

		public static int Y4 = 0;

		public static int[] Z4 = { 2130968698 };

		public static int a5 = 0;

		public static int[] b5 = { 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974 };

		public static int c5 = 0;

		public static int d5 = 1;

		public static int e5 = 2;

		public static int f5 = 3;

		public static int g5 = 4;

		public static int h5 = 5;

		public static int i5 = 6;

		public static int j5 = 7;

		public static int k5 = 8;

		public static int l5 = 9;

		public static int[] m5 = { 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130969763, 2130969774, 2130969881, 2130969882 };

		public static int n5 = 0;

		public static int o5 = 1;

		public static int p5 = 2;

		public static int q5 = 3;

		public static int r5 = 4;

		public static int s5 = 5;

		public static int t5 = 6;

		public static int u5 = 9;

		public static int v5 = 10;

		public static int[] w5 = { 16843039, 16843040, 16843840, 2130968664, 2130968691, 2130968963, 2130969763, 2130969774 };

		public static int x5 = 2;

		public static int y5 = 3;

		public static int z5 = 4;

		public static int A5 = 5;

		public static int B5 = 6;

		public static int[] C5 = { 16842766, 16842788, 16842948, 16843078, 16843486, 16843487, 2130968768, 2130968959, 2130969217, 2130969218, 2130969331, 2130969334, 2130969566, 2130970026, 2130970027, 2130970028, 2130970033, 2130970034, 2130970035, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970047, 2130970048, 2130970049, 2130970050, 2130970086, 2130970087, 2130970088, 2130970090, 2130970094, 2130970095, 2130970096, 2130970097, 2130970098, 2130970099, 2130970100, 2130970101, 2130970103, 2130970105 };

		public static int D5 = 0;

		public static int E5 = 2;

		public static int F5 = 3;

		public static int G5 = 4;

		public static int H5 = 5;

		public static int I5 = 6;

		public static int J5 = 7;

		public static int K5 = 8;

		public static int L5 = 9;

		public static int M5 = 10;

		public static int N5 = 11;

		public static int O5 = 12;

		public static int P5 = 13;

		public static int Q5 = 14;

		public static int R5 = 15;

		public static int S5 = 16;

		public static int T5 = 17;

		public static int U5 = 18;

		public static int V5 = 19;

		public static int W5 = 20;

		public static int X5 = 21;

		public static int Y5 = 22;

		public static int Z5 = 23;

		public static int a6 = 24;

		public static int b6 = 25;

		public static int c6 = 26;

		public static int d6 = 27;

		public static int e6 = 28;

		public static int f6 = 29;

		public static int g6 = 30;

		public static int h6 = 31;

		public static int i6 = 32;

		public static int j6 = 33;

		public static int k6 = 34;

		public static int l6 = 35;

		public static int m6 = 36;

		public static int n6 = 37;

		public static int o6 = 38;

		public static int p6 = 39;

		public static int q6 = 40;

		public static int r6 = 41;

		public static int[] s6 = { 16843039, 2130968612, 2130968635, 2130968661, 2130968664, 2130968665, 2130969053, 2130969546, 2130969763, 2130969774 };

		public static int t6 = 0;

		public static int u6 = 1;

		public static int v6 = 2;

		public static int w6 = 3;

		public static int x6 = 4;

		public static int y6 = 5;

		public static int z6 = 6;

		public static int A6 = 7;

		public static int B6 = 8;

		public static int C6 = 9;

		public static int[] D6 = { 2130970149 };

		public static int E6 = 0;

		public static int[] F6 = { 16842754, 16842994, 16843087 };

		public static int G6 = 0;

		public static int H6 = 1;

		public static int I6 = 2;

		public static int[] J6 = { 2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130969923, 2130969924, 2130969925, 2130969926, 2130969927, 2130969929, 2130969930, 2130969932, 2130969933, 2130969934 };

		public static int K6 = 0;

		public static int L6 = 1;

		public static int M6 = 2;

		public static int N6 = 3;

		public static int O6 = 4;

		public static int P6 = 5;

		public static int Q6 = 6;

		public static int R6 = 7;

		public static int S6 = 8;

		public static int T6 = 9;

		public static int U6 = 10;

		public static int V6 = 11;

		public static int W6 = 12;

		public static int X6 = 13;

		public static int Y6 = 14;

		public static int Z6 = 15;

		public static int a7 = 16;

		public static int b7 = 17;

		public static int c7 = 18;

		public static int d7 = 19;

		public static int e7 = 20;

		public static int f7 = 21;

		public static int g7 = 22;

		public static int h7 = 23;

		public static int i7 = 24;

		public static int j7 = 25;

		public static int k7 = 26;

		public static int[] l7 = { 2130970007 };

		public static int m7 = 0;

		public static int[] n7 = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968984, 2130968985, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969083, 2130969084, 2130969092, 2130969225, 2130969226, 2130969227, 2130969228, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969681, 2130969682, 2130969683, 2130969691, 2130969692, 2130969693, 2130969763, 2130969774, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969896, 2130969897, 2130969898 };

		public static int o7 = 0;

		public static int p7 = 1;

		public static int q7 = 2;

		public static int r7 = 3;

		public static int s7 = 4;

		public static int t7 = 5;

		public static int u7 = 6;

		public static int v7 = 7;

		public static int w7 = 8;

		public static int x7 = 9;

		public static int y7 = 10;

		public static int z7 = 11;

		public static int A7 = 12;

		public static int B7 = 13;

		public static int C7 = 14;

		public static int D7 = 15;

		public static int E7 = 16;

		public static int F7 = 17;

		public static int G7 = 18;

		public static int H7 = 19;

		public static int I7 = 20;

		public static int J7 = 21;

		public static int K7 = 22;

		public static int L7 = 23;

		public static int M7 = 24;

		public static int N7 = 25;

		public static int O7 = 26;

		public static int P7 = 27;

		public static int Q7 = 28;

		public static int R7 = 29;

		public static int S7 = 30;

		public static int T7 = 31;

		public static int U7 = 32;

		public static int V7 = 33;

		public static int W7 = 34;

		public static int X7 = 35;

		public static int Y7 = 36;

		public static int Z7 = 37;

		public static int a8 = 38;

		public static int b8 = 39;

		public static int c8 = 40;

		public static int d8 = 41;

		public static int e8 = 42;

		public static int f8 = 43;

		public static int g8 = 44;

		public static int h8 = 45;

		public static int i8 = 46;

		public static int j8 = 47;

		public static int k8 = 48;

		public static int l8 = 49;

		public static int m8 = 50;

		public static int n8 = 51;

		public static int o8 = 52;

		public static int p8 = 53;

		public static int q8 = 54;

		public static int r8 = 55;

		public static int s8 = 56;

		public static int t8 = 57;

		public static int u8 = 58;

		public static int v8 = 59;

		public static int w8 = 60;

		public static int x8 = 61;

		public static int y8 = 62;

		public static int z8 = 65;

		public static int A8 = 66;

		public static int B8 = 67;

		public static int C8 = 68;

		public static int D8 = 69;

		public static int E8 = 70;

		public static int F8 = 71;

		public static int G8 = 72;

		public static int H8 = 73;

		public static int I8 = 74;

		public static int[] J8 = { 16842804, 2130969072, 2130969073 };

		public static int K8 = 0;

		public static int L8 = 1;

		public static int M8 = 2;

		public static int[] N8 = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968664, 2130969792 };

		public static int O8 = 0;

		public static int P8 = 1;

		public static int Q8 = 2;

		public static int R8 = 3;

		public static int S8 = 4;

		public static int T8 = 5;

		public static int U8 = 6;

		public static int V8 = 7;

		public static int W8 = 8;
	}
	
	public static final class xml {}
}
