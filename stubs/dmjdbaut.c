/*
 * Stand-in for DBMaker's native utility library dmjdbaut (loaded by zenvedex.dbalib).
 * It holds only the configuration file functions that zenvedex.JdmConfig calls for JSQL:
 * procFileScan, procFileOpen, procGetPara, procFileClose, procFilePath and procGetNextKey.
 * The file is read for real: "[SECTION]" lines, "KEY = value" lines and ";" comment lines;
 * section and key names match without regard to case; a relative file name is taken from
 * the working directory. The arguments come in the order JdmConfig passes them.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <ctype.h>
#include <unistd.h>
#include <stdint.h>

#define LINE_MAX_LEN 4096
#define SECTION_SLOT 129

typedef struct {
  char **keys;
  char **values;
  int count;
  int next;
} Section;

/* A Java byte array (not terminated) as a C string; the caller frees it. */
static char *to_cstr(JNIEnv *env, jbyteArray a) {
  jsize len = a ? (*env)->GetArrayLength(env, a) : 0;
  char *s = malloc(len + 1);
  if (len > 0)
    (*env)->GetByteArrayRegion(env, a, 0, len, (jbyte *) s);
  s[len] = '\0';
  return s;
}

/* Copies s into the Java byte array, cut to its length, zero filled. */
static void put_cstr(JNIEnv *env, jbyteArray a, const char *s, jsize max) {
  jsize len = (*env)->GetArrayLength(env, a);
  jsize n = (jsize) strlen(s);
  if (max > 0 && max < len)
    len = max;
  if (n > len)
    n = len;
  jbyte *zero = calloc(len > 0 ? len : 1, 1);
  (*env)->SetByteArrayRegion(env, a, 0, len, zero);
  free(zero);
  (*env)->SetByteArrayRegion(env, a, 0, n, (const jbyte *) s);
}

static char *trim(char *s) {
  char *end;
  while (isspace((unsigned char) *s))
    s++;
  end = s + strlen(s);
  while (end > s && isspace((unsigned char) end[-1]))
    *--end = '\0';
  return s;
}

/* The section name of a "[NAME]" line, or NULL. */
static char *section_name(char *line) {
  char *close;
  if (*line != '[')
    return NULL;
  close = strchr(line, ']');
  if (close == NULL)
    return NULL;
  *close = '\0';
  return trim(line + 1);
}

static void full_path(const char *name, char *out, size_t size) {
  char cwd[LINE_MAX_LEN];
  if (name[0] == '/' || getcwd(cwd, sizeof(cwd)) == NULL)
    snprintf(out, size, "%s", name);
  else
    snprintf(out, size, "%s/%s", cwd, name);
}

JNIEXPORT jint JNICALL Java_zenvedex_dbalib_procFilePath(JNIEnv *env, jobject self,
    jbyteArray name, jbyteArray path) {
  char *file = to_cstr(env, name);
  char full[LINE_MAX_LEN];
  full_path(file, full, sizeof(full));
  put_cstr(env, path, full, 0);
  free(file);
  return 0;
}

/* Lists the file's sections, one in each 129-byte slot of buf; count holds the room and gets the number. */
JNIEXPORT jint JNICALL Java_zenvedex_dbalib_procFileScan(JNIEnv *env, jobject self,
    jbyteArray name, jbyteArray buf, jintArray count, jint fLocal) {
  char *file = to_cstr(env, name);
  FILE *fp = fopen(file, "r");
  char line[LINE_MAX_LEN];
  jint room, found = 0;
  free(file);
  if (fp == NULL)
    return -1;
  (*env)->GetIntArrayRegion(env, count, 0, 1, &room);
  jsize size = (*env)->GetArrayLength(env, buf);
  char *names = calloc(size > 0 ? size : 1, 1);
  while (found < room && fgets(line, sizeof(line), fp) != NULL) {
    char *sec = section_name(trim(line));
    if (sec != NULL && (found + 1) * SECTION_SLOT <= size) {
      strncpy(names + found * SECTION_SLOT, sec, SECTION_SLOT - 1);
      found++;
    }
  }
  fclose(fp);
  (*env)->SetByteArrayRegion(env, buf, 0, size, (const jbyte *) names);
  free(names);
  (*env)->SetIntArrayRegion(env, count, 0, 1, &found);
  return 0;
}

/* Opens the section of the file: its keys and values are kept in memory behind fp[0]. */
JNIEXPORT jint JNICALL Java_zenvedex_dbalib_procFileOpen(JNIEnv *env, jobject self,
    jlongArray handle, jbyteArray fpath, jbyteArray name, jbyteArray section, jbyteArray mode) {
  char *file = to_cstr(env, name);
  char *wanted = to_cstr(env, section);
  char line[LINE_MAX_LEN];
  char full[LINE_MAX_LEN];
  int inside = 0, found = 0;
  Section *s;
  FILE *fp = fopen(file, "r");
  full_path(file, full, sizeof(full));
  free(file);
  if (fp == NULL) {
    free(wanted);
    return -1;
  }
  s = calloc(1, sizeof(Section));
  while (fgets(line, sizeof(line), fp) != NULL) {
    char *text = trim(line);
    char *sec = section_name(text);
    char *eq;
    if (sec != NULL) {
      inside = strcasecmp(sec, wanted) == 0;
      found |= inside;
      continue;
    }
    if (!inside || *text == ';' || (eq = strchr(text, '=')) == NULL)
      continue;
    *eq = '\0';
    s->keys = realloc(s->keys, (s->count + 1) * sizeof(char *));
    s->values = realloc(s->values, (s->count + 1) * sizeof(char *));
    s->keys[s->count] = strdup(trim(text));
    s->values[s->count] = strdup(trim(eq + 1));
    s->count++;
  }
  fclose(fp);
  free(wanted);
  if (!found) {
    free(s);
    return -2;
  }
  jlong h = (jlong) (intptr_t) s;
  (*env)->SetLongArrayRegion(env, handle, 0, 1, &h);
  put_cstr(env, fpath, full, 0);
  return 0;
}

static Section *section_of(JNIEnv *env, jlongArray handle) {
  jlong h = 0;
  if (handle == NULL)
    return NULL;
  (*env)->GetLongArrayRegion(env, handle, 0, 1, &h);
  return (Section *) (intptr_t) h;
}

JNIEXPORT jint JNICALL Java_zenvedex_dbalib_procFileClose(JNIEnv *env, jobject self, jlongArray handle) {
  Section *s = section_of(env, handle);
  jlong zero = 0;
  int i;
  if (s == NULL)
    return -1;
  for (i = 0; i < s->count; i++) {
    free(s->keys[i]);
    free(s->values[i]);
  }
  free(s->keys);
  free(s->values);
  free(s);
  (*env)->SetLongArrayRegion(env, handle, 0, 1, &zero);
  return 0;
}

/* The value of a key of the open section, cut to size bytes. */
JNIEXPORT jint JNICALL Java_zenvedex_dbalib_procGetPara(JNIEnv *env, jobject self,
    jlongArray handle, jbyteArray key, jbyteArray buffer, jint type, jint size) {
  Section *s = section_of(env, handle);
  char *k = to_cstr(env, key);
  int i, rc = -1;
  for (i = 0; s != NULL && i < s->count; i++) {
    if (strcasecmp(s->keys[i], k) == 0) {
      put_cstr(env, buffer, s->values[i], size);
      rc = 0;
      break;
    }
  }
  free(k);
  return rc;
}

/* The open section's keys, one a call; 1 once they are all given. */
JNIEXPORT jint JNICALL Java_zenvedex_dbalib_procGetNextKey(JNIEnv *env, jobject self,
    jlongArray handle, jbyteArray key, jint size) {
  Section *s = section_of(env, handle);
  if (s == NULL)
    return -1;
  if (s->next >= s->count)
    return 1;
  put_cstr(env, key, s->keys[s->next++], size);
  return 0;
}
