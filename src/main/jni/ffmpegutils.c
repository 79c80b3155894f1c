/*
 * ffmpegutils.c - native half of com.lorvivio.ffmpegsample.MainActivity.
 *
 * openFile(path) opens a video with libavformat/libavcodec and keeps it in
 * static state (one file at a time). drawFrame(bitmap) decodes the next video
 * frame, scales it to the bitmap's size as BGRA (= Android ARGB ints on
 * little-endian) and writes it with Bitmap.setPixels. At the end of the
 * stream, or with nothing open, the bitmap is left unchanged.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <libavformat/avformat.h>
#include <libavcodec/avcodec.h>
#include <libswscale/swscale.h>
#include <libavutil/mem.h>

static AVFormatContext *fmt_ctx;
static AVCodecContext *dec_ctx;
static AVFrame *frame;
static AVPacket *pkt;
static struct SwsContext *sws_ctx;
static int video_stream = -1;
static int draining;  /* the demuxer hit the end and the decoder was flushed */

static void close_file(void)
{
    sws_freeContext(sws_ctx);
    sws_ctx = NULL;
    av_frame_free(&frame);
    av_packet_free(&pkt);
    avcodec_free_context(&dec_ctx);
    avformat_close_input(&fmt_ctx);
    video_stream = -1;
    draining = 0;
}

static void print_error(const char *what, int err)
{
    char buf[AV_ERROR_MAX_STRING_SIZE];
    av_strerror(err, buf, sizeof(buf));
    fprintf(stderr, "ffmpegutils: %s: %s\n", what, buf);
}

JNIEXPORT void JNICALL
Java_com_lorvivio_ffmpegsample_MainActivity_openFile(JNIEnv *env, jclass clazz, jstring path)
{
    const AVCodec *codec = NULL;
    const char *file;
    int ret;

    close_file();
    if (path == NULL) {
        fprintf(stderr, "ffmpegutils: openFile: null path\n");
        return;
    }
    file = (*env)->GetStringUTFChars(env, path, NULL);
    if (file == NULL)
        return;

    ret = avformat_open_input(&fmt_ctx, file, NULL, NULL);
    if (ret < 0) {
        fprintf(stderr, "ffmpegutils: cannot open %s\n", file);
        print_error("avformat_open_input", ret);
        goto fail;
    }
    ret = avformat_find_stream_info(fmt_ctx, NULL);
    if (ret < 0) {
        print_error("avformat_find_stream_info", ret);
        goto fail;
    }
    ret = av_find_best_stream(fmt_ctx, AVMEDIA_TYPE_VIDEO, -1, -1, &codec, 0);
    if (ret < 0) {
        print_error("av_find_best_stream", ret);
        goto fail;
    }
    video_stream = ret;

    dec_ctx = avcodec_alloc_context3(codec);
    frame = av_frame_alloc();
    pkt = av_packet_alloc();
    if (dec_ctx == NULL || frame == NULL || pkt == NULL) {
        fprintf(stderr, "ffmpegutils: out of memory\n");
        goto fail;
    }
    ret = avcodec_parameters_to_context(dec_ctx, fmt_ctx->streams[video_stream]->codecpar);
    if (ret < 0) {
        print_error("avcodec_parameters_to_context", ret);
        goto fail;
    }
    ret = avcodec_open2(dec_ctx, codec, NULL);
    if (ret < 0) {
        print_error("avcodec_open2", ret);
        goto fail;
    }
    (*env)->ReleaseStringUTFChars(env, path, file);
    return;

fail:
    close_file();
    (*env)->ReleaseStringUTFChars(env, path, file);
}

/* Decodes the next video frame into `frame`. Returns 1 on success, 0 at end/error. */
static int decode_next_frame(void)
{
    int ret;

    for (;;) {
        ret = avcodec_receive_frame(dec_ctx, frame);
        if (ret == 0)
            return 1;
        if (ret == AVERROR_EOF)
            return 0;
        if (ret != AVERROR(EAGAIN)) {
            print_error("avcodec_receive_frame", ret);
            return 0;
        }
        if (draining)
            return 0;

        /* The decoder wants input: feed it the next packet of our stream. */
        ret = av_read_frame(fmt_ctx, pkt);
        if (ret < 0) {
            if (ret != AVERROR_EOF)
                print_error("av_read_frame", ret);
            draining = 1;
            avcodec_send_packet(dec_ctx, NULL);  /* enter drain mode */
            continue;
        }
        if (pkt->stream_index == video_stream) {
            ret = avcodec_send_packet(dec_ctx, pkt);
            if (ret < 0)
                print_error("avcodec_send_packet", ret);
        }
        av_packet_unref(pkt);
    }
}

JNIEXPORT void JNICALL
Java_com_lorvivio_ffmpegsample_MainActivity_drawFrame(JNIEnv *env, jclass clazz, jobject bitmap)
{
    jclass cls;
    jmethodID get_width, get_height, set_pixels;
    jint width, height;
    jintArray pixels;
    uint32_t *buf;
    uint8_t *dst[4] = { NULL };
    int dst_stride[4] = { 0 };
    long i, count;

    if (dec_ctx == NULL || bitmap == NULL)
        return;

    cls = (*env)->GetObjectClass(env, bitmap);
    get_width = (*env)->GetMethodID(env, cls, "getWidth", "()I");
    get_height = (*env)->GetMethodID(env, cls, "getHeight", "()I");
    set_pixels = (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V");
    (*env)->DeleteLocalRef(env, cls);
    if (get_width == NULL || get_height == NULL || set_pixels == NULL)
        return;  /* NoSuchMethodError is pending */
    width = (*env)->CallIntMethod(env, bitmap, get_width);
    if ((*env)->ExceptionCheck(env))
        return;
    height = (*env)->CallIntMethod(env, bitmap, get_height);
    if ((*env)->ExceptionCheck(env) || width <= 0 || height <= 0)
        return;

    if (!decode_next_frame())
        return;  /* end of stream: bitmap unchanged */

    sws_ctx = sws_getCachedContext(sws_ctx, frame->width, frame->height,
                                   (enum AVPixelFormat)frame->format,
                                   width, height, AV_PIX_FMT_BGRA,
                                   SWS_BILINEAR, NULL, NULL, NULL);
    if (sws_ctx == NULL) {
        fprintf(stderr, "ffmpegutils: cannot create scaler\n");
        return;
    }

    count = (long)width * height;
    buf = av_malloc(count * sizeof(uint32_t));
    if (buf == NULL) {
        fprintf(stderr, "ffmpegutils: out of memory\n");
        return;
    }
    dst[0] = (uint8_t *)buf;
    dst_stride[0] = width * 4;
    sws_scale(sws_ctx, (const uint8_t * const *)frame->data, frame->linesize,
              0, frame->height, dst, dst_stride);
    for (i = 0; i < count; i++)
        buf[i] |= 0xFF000000u;  /* opaque alpha */

    pixels = (*env)->NewIntArray(env, (jsize)count);
    if (pixels != NULL) {
        (*env)->SetIntArrayRegion(env, pixels, 0, (jsize)count, (const jint *)buf);
        (*env)->CallVoidMethod(env, bitmap, set_pixels, pixels, 0, width, 0, 0, width, height);
        (*env)->DeleteLocalRef(env, pixels);
    }
    av_free(buf);
}
