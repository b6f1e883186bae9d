/*
 * Plain stand-in for the native libraries the program loads (the whiteboard engine and the
 * project's smaller native helpers), for running the program on a machine without them.
 *
 * One .so, copied under every name System.loadLibrary asks for. Its JNI_OnLoad reads the list of
 * classes that declare native methods (engine-natives.txt next to the .so, written by
 * list_natives.py), loads each without initialising it (Class.forName(name, false, loader) with
 * the thread's context class loader, i.e. Robolectric's sandbox loader), enumerates its native
 * methods by reflection and binds each with RegisterNatives to one generic function per return
 * type:
 *   void -> nothing; boolean -> false; byte/char/short/int -> 0; long -> a fresh non-zero handle;
 *   float/double -> 0; String -> ""; any other object -> NULL.
 * -Dengine.stub.trace=true writes every call (method, caller, answer) to stderr.
 * The generic functions take (JNIEnv*, jclass/jobject) and ignore the remaining arguments, which
 * is safe under the x86-64 SysV and AArch64 calling conventions (caller cleans up).
 */
#define _GNU_SOURCE
#include <jni.h>
#include <dlfcn.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* ---- the generic answers ---- */

static jlong next_handle = 0x100000;

/* -Dengine.stub.trace=true: each call is written to stderr with the native method and its caller. */
static int trace;
static void note(JNIEnv *e, const char *answer) {
    jclass thread = (*e)->FindClass(e, "java/lang/Thread");
    jobject t = (*e)->CallStaticObjectMethod(e, thread,
        (*e)->GetStaticMethodID(e, thread, "currentThread", "()Ljava/lang/Thread;"));
    jobjectArray st = (*e)->CallObjectMethod(e, t,
        (*e)->GetMethodID(e, thread, "getStackTrace", "()[Ljava/lang/StackTraceElement;"));
    jclass ste = (*e)->FindClass(e, "java/lang/StackTraceElement");
    jmethodID str = (*e)->GetMethodID(e, ste, "toString", "()Ljava/lang/String;");
    char line[1024] = "";
    jsize n = (*e)->GetArrayLength(e, st);
    for (jsize i = 1; i < 3 && i < n; i++) { /* [1] the native method, [2] its caller */
        jobject el = (*e)->GetObjectArrayElement(e, st, i);
        jstring js = (*e)->CallObjectMethod(e, el, str);
        const char *c = (*e)->GetStringUTFChars(e, js, NULL);
        strncat(line, i == 1 ? "" : " <- ", sizeof line - strlen(line) - 1);
        strncat(line, c, sizeof line - strlen(line) - 1);
        (*e)->ReleaseStringUTFChars(e, js, c);
        (*e)->DeleteLocalRef(e, js);
        (*e)->DeleteLocalRef(e, el);
    }
    fprintf(stderr, "engine-stub: %s = %s\n", line, answer);
    (*e)->DeleteLocalRef(e, st);
    (*e)->DeleteLocalRef(e, t);
}
#define NOTE(e, a) do { if (trace) note(e, a); } while (0)

static void     stub_void(JNIEnv *e, jclass c)    { (void)c; NOTE(e, "void"); }
static jboolean stub_boolean(JNIEnv *e, jclass c) { (void)c; NOTE(e, "false"); return JNI_FALSE; }
static jbyte    stub_byte(JNIEnv *e, jclass c)    { (void)c; NOTE(e, "0"); return 0; }
static jchar    stub_char(JNIEnv *e, jclass c)    { (void)c; NOTE(e, "0"); return 0; }
static jshort   stub_short(JNIEnv *e, jclass c)   { (void)c; NOTE(e, "0"); return 0; }
static jint     stub_int(JNIEnv *e, jclass c)     { (void)c; NOTE(e, "0"); return 0; }
static jfloat   stub_float(JNIEnv *e, jclass c)   { (void)c; NOTE(e, "0"); return 0; }
static jdouble  stub_double(JNIEnv *e, jclass c)  { (void)c; NOTE(e, "0"); return 0; }
static jobject  stub_object(JNIEnv *e, jclass c)  { (void)c; NOTE(e, "null"); return NULL; }
static jstring  stub_string(JNIEnv *e, jclass c)  { (void)c; NOTE(e, "\"\""); return (*e)->NewStringUTF(e, ""); }
static jlong    stub_long(JNIEnv *e, jclass c) {
    (void)c;
    jlong h = __atomic_add_fetch(&next_handle, 16, __ATOMIC_RELAXED);
    if (trace) { char a[32]; snprintf(a, sizeof a, "0x%llx", (unsigned long long)h); note(e, a); }
    return h;
}

static void *answer_for(const char *ret) {
    switch (ret[0]) {
    case 'V': return (void *)stub_void;
    case 'Z': return (void *)stub_boolean;
    case 'B': return (void *)stub_byte;
    case 'C': return (void *)stub_char;
    case 'S': return (void *)stub_short;
    case 'I': return (void *)stub_int;
    case 'J': return (void *)stub_long;
    case 'F': return (void *)stub_float;
    case 'D': return (void *)stub_double;
    default:
        return strcmp(ret, "Ljava/lang/String;") == 0 ? (void *)stub_string : (void *)stub_object;
    }
}

/* ---- reflection helpers ---- */

static jmethodID m_getName, m_isPrimitive, m_isArray, m_getDeclaredMethods, m_getModifiers,
    m_methodName, m_getParameterTypes, m_getReturnType, m_forName;
static jclass c_Class;

static int failed(JNIEnv *env, const char *what) {
    if ((*env)->ExceptionCheck(env)) {
        fprintf(stderr, "engine-stub: %s failed:\n", what);
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
        return 1;
    }
    return 0;
}

/* Appends the JNI type descriptor of Class object t to buf. */
static void append_descriptor(JNIEnv *env, jclass t, char *buf, size_t size) {
    jstring js = (*env)->CallObjectMethod(env, t, m_getName);
    const char *n = (*env)->GetStringUTFChars(env, js, NULL);
    size_t len = strlen(buf);
    char *out = buf + len;
    size_t room = size - len;
    if ((*env)->CallBooleanMethod(env, t, m_isPrimitive)) {
        static const char *names[] = {"int", "long", "boolean", "byte", "char", "short", "float",
                                      "double", "void"};
        static const char codes[] = "IJZBCSFDV";
        for (int i = 0; i < 9; i++)
            if (strcmp(n, names[i]) == 0) snprintf(out, room, "%c", codes[i]);
    } else if ((*env)->CallBooleanMethod(env, t, m_isArray)) {
        snprintf(out, room, "%s", n);
    } else {
        snprintf(out, room, "L%s;", n);
    }
    for (char *p = out; *p; p++)
        if (*p == '.') *p = '/';
    (*env)->ReleaseStringUTFChars(env, js, n);
    (*env)->DeleteLocalRef(env, js);
}

/* Binds every native method of the class named `name` (binary name); returns how many. */
static int bind_class(JNIEnv *env, jobject loader, const char *name) {
    int bound = 0;
    if ((*env)->PushLocalFrame(env, 64) != 0) return 0;
    jstring jname = (*env)->NewStringUTF(env, name);
    jclass cls = (*env)->CallStaticObjectMethod(env, c_Class, m_forName, jname, JNI_FALSE, loader);
    if (failed(env, name) || cls == NULL) goto done;
    jobjectArray methods = (*env)->CallObjectMethod(env, cls, m_getDeclaredMethods);
    if (failed(env, name) || methods == NULL) goto done;
    jsize n = (*env)->GetArrayLength(env, methods);
    JNINativeMethod *regs = calloc(n ? n : 1, sizeof *regs);
    char **strings = calloc(2 * (size_t)(n ? n : 1), sizeof *strings);
    int count = 0;
    for (jsize i = 0; i < n; i++) {
        jobject m = (*env)->GetObjectArrayElement(env, methods, i);
        jint mods = (*env)->CallIntMethod(env, m, m_getModifiers);
        if (mods & 0x0100 /* Modifier.NATIVE */) {
            char sig[4096] = "(";
            jobjectArray params = (*env)->CallObjectMethod(env, m, m_getParameterTypes);
            jsize np = (*env)->GetArrayLength(env, params);
            for (jsize k = 0; k < np; k++) {
                jclass p = (*env)->GetObjectArrayElement(env, params, k);
                append_descriptor(env, p, sig, sizeof sig);
                (*env)->DeleteLocalRef(env, p);
            }
            strcat(sig, ")");
            size_t ret_at = strlen(sig);
            jclass r = (*env)->CallObjectMethod(env, m, m_getReturnType);
            append_descriptor(env, r, sig, sizeof sig);
            jstring jm = (*env)->CallObjectMethod(env, m, m_methodName);
            const char *mn = (*env)->GetStringUTFChars(env, jm, NULL);
            strings[2 * count] = strdup(mn);
            strings[2 * count + 1] = strdup(sig);
            regs[count].name = strings[2 * count];
            regs[count].signature = strings[2 * count + 1];
            regs[count].fnPtr = answer_for(sig + ret_at);
            count++;
            (*env)->ReleaseStringUTFChars(env, jm, mn);
            (*env)->DeleteLocalRef(env, jm);
            (*env)->DeleteLocalRef(env, r);
            (*env)->DeleteLocalRef(env, params);
        }
        (*env)->DeleteLocalRef(env, m);
    }
    if (count && (*env)->RegisterNatives(env, cls, regs, count) == 0) bound = count;
    failed(env, name);
    for (int i = 0; i < 2 * count; i++) free(strings[i]);
    free(strings);
    free(regs);
done:
    (*env)->PopLocalFrame(env, NULL);
    return bound;
}

/* The list of classes: -Dengine.stub.natives=FILE, else engine-natives.txt next to this .so. */
static FILE *open_list(JNIEnv *env) {
    char path[4096] = "";
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID gp = (*env)->GetStaticMethodID(env, sys, "getProperty",
                                             "(Ljava/lang/String;)Ljava/lang/String;");
    jstring v = (*env)->CallStaticObjectMethod(env, sys, gp,
                                               (*env)->NewStringUTF(env, "engine.stub.natives"));
    if (v != NULL) {
        const char *s = (*env)->GetStringUTFChars(env, v, NULL);
        snprintf(path, sizeof path, "%s", s);
        (*env)->ReleaseStringUTFChars(env, v, s);
    } else {
        Dl_info info;
        if (dladdr((void *)open_list, &info) && info.dli_fname) {
            snprintf(path, sizeof path, "%s", info.dli_fname);
            char *slash = strrchr(path, '/');
            if (slash) strcpy(slash + 1, "engine-natives.txt");
        }
    }
    FILE *f = fopen(path, "r");
    if (!f) fprintf(stderr, "engine-stub: cannot read class list %s\n", path);
    return f;
}

/* Binds once per class loader: marks System property engine.stub.bound.<identityHash>. */
static int already_bound(JNIEnv *env, jobject loader) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID ih = (*env)->GetStaticMethodID(env, sys, "identityHashCode", "(Ljava/lang/Object;)I");
    jmethodID sp = (*env)->GetStaticMethodID(env, sys, "setProperty",
        "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    char key[64];
    snprintf(key, sizeof key, "engine.stub.bound.%x",
             (unsigned)(*env)->CallStaticIntMethod(env, sys, ih, loader));
    jstring old = (*env)->CallStaticObjectMethod(env, sys, sp, (*env)->NewStringUTF(env, key),
                                                 (*env)->NewStringUTF(env, "true"));
    return old != NULL;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void)reserved;
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;

    jclass thread = (*env)->FindClass(env, "java/lang/Thread");
    jobject current = (*env)->CallStaticObjectMethod(env, thread,
        (*env)->GetStaticMethodID(env, thread, "currentThread", "()Ljava/lang/Thread;"));
    jobject loader = (*env)->CallObjectMethod(env, current,
        (*env)->GetMethodID(env, thread, "getContextClassLoader", "()Ljava/lang/ClassLoader;"));
    if (already_bound(env, loader)) return JNI_VERSION_1_6;

    c_Class = (*env)->FindClass(env, "java/lang/Class");
    jclass c_Method = (*env)->FindClass(env, "java/lang/reflect/Method");
    m_forName = (*env)->GetStaticMethodID(env, c_Class, "forName",
        "(Ljava/lang/String;ZLjava/lang/ClassLoader;)Ljava/lang/Class;");
    m_getName = (*env)->GetMethodID(env, c_Class, "getName", "()Ljava/lang/String;");
    m_isPrimitive = (*env)->GetMethodID(env, c_Class, "isPrimitive", "()Z");
    m_isArray = (*env)->GetMethodID(env, c_Class, "isArray", "()Z");
    m_getDeclaredMethods = (*env)->GetMethodID(env, c_Class, "getDeclaredMethods",
                                               "()[Ljava/lang/reflect/Method;");
    m_getModifiers = (*env)->GetMethodID(env, c_Method, "getModifiers", "()I");
    m_methodName = (*env)->GetMethodID(env, c_Method, "getName", "()Ljava/lang/String;");
    m_getParameterTypes = (*env)->GetMethodID(env, c_Method, "getParameterTypes",
                                              "()[Ljava/lang/Class;");
    m_getReturnType = (*env)->GetMethodID(env, c_Method, "getReturnType", "()Ljava/lang/Class;");

    jclass c_Boolean = (*env)->FindClass(env, "java/lang/Boolean");
    trace = (*env)->CallStaticBooleanMethod(env, c_Boolean,
        (*env)->GetStaticMethodID(env, c_Boolean, "getBoolean", "(Ljava/lang/String;)Z"),
        (*env)->NewStringUTF(env, "engine.stub.trace"));
    FILE *list = open_list(env);
    if (!list) return JNI_VERSION_1_6;
    char line[1024];
    int classes = 0, methods = 0;
    while (fgets(line, sizeof line, list)) {
        line[strcspn(line, "\r\n")] = 0;
        if (!line[0] || line[0] == '#') continue;
        int n = bind_class(env, loader, line);
        if (n) { classes++; methods += n; }
    }
    fclose(list);
    char who[256] = "no class loader";
    if (loader != NULL) {
        jobject lc = (*env)->CallObjectMethod(env, loader, (*env)->GetMethodID(env,
            (*env)->FindClass(env, "java/lang/Object"), "getClass", "()Ljava/lang/Class;"));
        jstring ln = (*env)->CallObjectMethod(env, lc, m_getName);
        const char *c = (*env)->GetStringUTFChars(env, ln, NULL);
        snprintf(who, sizeof who, "%s", c);
        (*env)->ReleaseStringUTFChars(env, ln, c);
    }
    fprintf(stderr, "engine-stub: bound %d native methods of %d classes (class loader %s)\n",
            methods, classes, who);
    return JNI_VERSION_1_6;
}
