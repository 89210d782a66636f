/*
 * Builds a receipt as ESC/POS bytes in memory and sends it to the printer in one write. Every line
 * goes through addText, which wraps it in an alignment command and a print-mode command and resets
 * both to left and normal afterwards, so styles never carry into the next line. Table columns are
 * measured in GBK bytes. print() flushes the buffer to the service and starts a new buffer with an
 * init command.
 */
package com.pelsanex.communitybiz.utils;

import com.zj.btsdk.BluetoothService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 蓝牙小票打印（58mm，一行 32 个字符，汉字占两个）：把内容排成 ESC/POS 指令，print() 时一次发给打印机
 */
public class BtPrintUtil {
    /**
     * Characters per line at normal width, counted in GBK bytes, so a Chinese character uses two.
     */
    public static final int LINE_WIDTH = 32;
    /**
     * The printer text is encoded in GBK, and the same encoding is used to measure width.
     */
    private static final Charset CHARSET = Charset.forName("GBK");
    private static final byte ESC = 0x1B;
    private static final byte LF = 0x0A;
    // ESC ! 的打印模式
    private static final int MODE_NORMAL = 0x00;
    private static final int MODE_BOLD = 0x08;
    private static final int MODE_DOUBLE_HEIGHT = 0x10;
    private static final int MODE_DOUBLE_WIDTH = 0x20;

    private final BluetoothService service;
    /**
     * Holds all commands and text until print(); after each reset it starts with ESC @.
     */
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public BtPrintUtil(BluetoothService service) {
        this.service = service;
        reset();
    }

    /**
     * 空行
     */
    public void addSeparate(int lines) {
        for (int i = 0; i < lines; i++) {
            buffer.write(LF);
        }
    }

    /**
     * 平台名称：居中、加粗、倍高
     */
    public void addName(String name) {
        addText(name, 1, MODE_BOLD | MODE_DOUBLE_HEIGHT);
    }

    /**
     * 店铺名：居中、加粗，big 时倍宽倍高
     */
    public void addTitle(String title, boolean big) {
        addText(title, 1, big ? MODE_BOLD | MODE_DOUBLE_HEIGHT | MODE_DOUBLE_WIDTH : MODE_BOLD);
    }

    /**
     * 分隔线，count 个全角宽度（16 即一整行）
     */
    public void addCustomSplitLine(int count) {
        StringBuilder sb = new StringBuilder();
        // Two dashes per count, so 16 gives 32 dashes, one full line.
        for (int i = 0; i < count * 2; i++) {
            sb.append('-');
        }
        addText(sb.toString(), 0, MODE_NORMAL);
    }

    public void addLineText(String text) {
        addText(text, 0, MODE_NORMAL);
    }

    /**
     * 加粗的内容，big 时倍高
     */
    public void addBoldContent(String text, boolean big) {
        addText(text, 0, big ? MODE_BOLD | MODE_DOUBLE_HEIGHT : MODE_BOLD);
    }

    /**
     * 表格：各列按表头的宽度比例分 32 个字符，超宽的内容在本列内折行
     */
    public void addTableData(PrintTableData table) {
        List<PrintTableData.HeaderLable> headers = table.getHeaders();
        int total = 0;
        for (PrintTableData.HeaderLable h : headers) {
            total += h.getWidth();
        }
        int[] widths = new int[headers.size()];
        int used = 0;
        for (int i = 0; i < headers.size(); i++) {
            // Each column gets its weighted share of 32 by integer division, and the last column
            // takes the rest, so the widths always add up to 32. Example: header widths 2, 1, 1
            // give a total of 4 and columns of 16, 8 and 8. Math.max guards against a total of
            // zero.
            widths[i] = i == headers.size() - 1 ? LINE_WIDTH - used : headers.get(i).getWidth() * LINE_WIDTH / Math.max(total, 1);
            used += widths[i];
        }
        String[] labels = new String[headers.size()];
        for (int i = 0; i < headers.size(); i++) {
            labels[i] = headers.get(i).getLabel();
        }
        addRow(labels, widths);
        // The header row is printed even when the data list is null.
        if (table.getDataList() != null) {
            for (Map<String, String> row : table.getDataList()) {
                String[] cells = new String[headers.size()];
                for (int i = 0; i < headers.size(); i++) {
                    // A key missing from the row gives null, which addRow prints as an empty cell.
                    cells[i] = row.get(headers.get(i).getKey());
                }
                addRow(cells, widths);
            }
        }
    }

    /**
     * 发给打印机，然后清空，可再排下一份
     */
    public void print() {
        if (service != null) {
            service.write(buffer.toByteArray());
        }
        reset();
    }

    private void reset() {
        buffer.reset();
        // ESC @ returns the printer to its defaults at the start of each job.
        command(ESC, '@');
    }

    private void addRow(String[] cells, int[] widths) {
        List<List<String>> columns = new ArrayList<>();
        int lines = 1;
        for (int i = 0; i < cells.length; i++) {
            // 非最后一列留一个空格隔开
            List<String> parts = wrap(cells[i] == null ? "" : cells[i], i == cells.length - 1 ? widths[i] : widths[i] - 1);
            columns.add(parts);
            // The row takes as many printed lines as its tallest wrapped cell.
            lines = Math.max(lines, parts.size());
        }
        for (int l = 0; l < lines; l++) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < cells.length; i++) {
                // A column that has run out of parts prints blank on the later lines, so the
                // columns after it stay aligned.
                String part = l < columns.get(i).size() ? columns.get(i).get(l) : "";
                sb.append(part);
                if (i < cells.length - 1) {
                    for (int w = width(part); w < widths[i]; w++) {
                        sb.append(' ');
                    }
                }
            }
            addText(sb.toString().replaceAll("\\s+$", ""), 0, MODE_NORMAL);
        }
    }

    /**
     * 按显示宽度折行
     */
    private static List<String> wrap(String text, int maxWidth) {
        List<String> parts = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        int lineWidth = 0;
        // Steps by code point, so a surrogate pair is never split.
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            int w = width(ch);
            // Breaks before a character that would overflow, but never on an empty line, so a
            // character wider than maxWidth still gets a line of its own. Example: "ab中c" at width
            // 3 gives "ab" and then "中c".
            if (lineWidth + w > maxWidth && line.length() > 0) {
                parts.add(line.toString());
                line.setLength(0);
                lineWidth = 0;
            }
            line.append(ch);
            lineWidth += w;
            i += Character.charCount(cp);
        }
        // Empty text still yields one empty part, so the row keeps its line.
        if (line.length() > 0 || parts.isEmpty()) {
            parts.add(line.toString());
        }
        return parts;
    }

    /**
     * 显示宽度：按 GBK 的字节数，汉字和全角符号占 2
     */
    private static int width(String text) {
        return text.getBytes(CHARSET).length;
    }

    private void addText(String text, int align, int mode) {
        // ESC a sets the alignment, where 0 is left and 1 is centred.
        command(ESC, 'a', align);
        command(ESC, '!', mode);
        byte[] bytes = (text == null ? "" : text).getBytes(CHARSET);
        buffer.write(bytes, 0, bytes.length);
        buffer.write(LF);
        command(ESC, '!', MODE_NORMAL);
        command(ESC, 'a', 0);
    }

    private void command(int... bytes) {
        for (int b : bytes) {
            buffer.write(b);
        }
    }
}
