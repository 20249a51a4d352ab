/*
 * Opens share and feedback chooser intents, and exports a list of dictionary entries to a
 * spreadsheet file in the app's external Downloads directory. An export starts at
 * exportDataIntoWorkbook, which picks the workbook format from the file name, styles and writes a
 * header row, adds one row per entry and then writes the file. The workbook, sheet, current cell
 * and header style are object fields that these helpers share. The header style therefore has to
 * be created before the header row is written, and each export replaces the previous workbook.
 */
package com.prinero.koreandictionary.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.widget.Toast
import com.prinero.koreandictionary.R
import com.prinero.koreandictionary.data.models.Entry
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.FillPatternType
import org.apache.poi.ss.usermodel.HorizontalAlignment
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook

object Utils {

    /**
     * Opens a system chooser for a plain-text send that carries the localized share message
     * followed by a store line, so the user can pick any app that accepts text.
     */
    fun shareToFriends(context: Context) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        val shareBody = """
            ${context.getString(R.string.action_share)}            
            Android: https://play.google.com/store/apps/details?id=com.prinero.koreandictionary
        """.trimIndent()
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share))
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        context.startActivity(
            Intent.createChooser(
                sharingIntent,
                context.getString(R.string.share)
            )
        )
    }

    /**
     * Builds a send intent to two fixed recipients whose body ends with the device model, Android
     * release, stored user id and an app version line. If no app can handle it, a toast is shown
     * and onCallback runs, which is the only case where the callback is called.
     */
    fun actionFeedBack(context: Context, preferencesHelper: PreferencesHelper, onCallback:()->Unit) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example", "feedback@app.example"))
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            context.resources.getString(R.string.txt_feedback_prinero)
        )
        intent.putExtra(
            Intent.EXTRA_TEXT, "\n\n----------------------------\n" + "Device name: " + Build.MODEL
                    + "\nAndroid ver: " + Build.VERSION.RELEASE + " (" + preferencesHelper.userId + ")"
                    + "\nApp ver: 121" + "----------------------------\n"
        )
        // Replaces the earlier text/plain type, so the chooser offers apps that handle mail
        // messages.
        intent.type = "message/rfc822"
        try {
            context.startActivity(
                Intent.createChooser(
                    intent, context.resources.getString(R.string.txt_user_feed_back)
                )
            )
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                context, context.getString(R.string.txt_error_feed_back),
                Toast.LENGTH_SHORT
            ).show()
            onCallback()
        }
    }

    private lateinit var workbook: Workbook
    private lateinit var sheet: Sheet
    private lateinit var cell: Cell
    private lateinit var headerCellStyle: CellStyle

    /**
     * Returns the absolute path of the written file, or an empty string when external storage is
     * not mounted writable or the write fails. For example, "words.xlsx" produces an XSSF workbook
     * with three columns headed Word, Romaja and Mean.
     */
    fun exportDataIntoWorkbook(context: Context, fileName: String, dataList : List<Entry>) : String {

        if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            return ""
        }
        when {
            fileName.endsWith(".xls") -> {
                workbook = HSSFWorkbook()
            }
            fileName.endsWith(".xlsx") -> {
                workbook = XSSFWorkbook()
            }
        }
        sheet = workbook.createSheet("My words")
        // 15 * 400 is 6000 in units of 1/256 of a character, so each column is about 23 characters
        // wide; 6000 fits in a Short, so the conversion leaves it unchanged.
        sheet.setColumnWidth(0, (15 * 400).toShort().toInt())
        sheet.setColumnWidth(1, (15 * 400).toShort().toInt())
        sheet.setColumnWidth(2, (15 * 400).toShort().toInt())
        // The style must exist before setHeaderRow reads headerCellStyle.
        setHeaderCellStyle()
        setHeaderRow()
        fillDataIntoExcel(dataList)
        return storeExcelInStorage(context, fileName)
    }

    private fun isExternalStorageReadOnly(): Boolean {
        val extStorageState = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED_READ_ONLY == extStorageState
    }
    private fun isExternalStorageAvailable(): Boolean {
        val extStorageState = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == extStorageState
    }
    private fun setHeaderCellStyle() {
        headerCellStyle = workbook.createCellStyle()
        headerCellStyle.fillPattern = FillPatternType.SOLID_FOREGROUND
        headerCellStyle.alignment = HorizontalAlignment.CENTER
    }
    private fun storeExcelInStorage(context: Context, fileName: String): String {
        // The file goes in the app-specific Downloads directory, and an existing file with the
        // same name is overwritten.
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file)
            workbook.write(fileOutputStream)
            // The finally block still closes the stream after this return.
            return file.absolutePath
        } catch (ex: IOException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            try {
                fileOutputStream?.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // Reached only when opening or writing the file threw.
        return ""
    }
    /**
     * Row 0 holds the three headers, and fillDataIntoExcel starts the data rows at index 1.
     */
    private fun setHeaderRow() {
        val headerRow = sheet.createRow(0)
        // Set Word
        cell = headerRow.createCell(0)
        cell.setCellValue("Word")
        cell.setCellStyle(headerCellStyle)
        // Set Romaja
        cell = headerRow.createCell(1)
        cell.setCellValue("Romaja")
        cell.setCellStyle(headerCellStyle)
        // Set Mean
        cell = headerRow.createCell(2)
        cell.setCellValue("Mean")
        cell.setCellStyle(headerCellStyle)
    }
    /**
     * Row index i starts at 1 to sit below the header, so the nth entry lands in row n
     * (zero-based) and the list's order is kept. An empty list leaves only the header row. Each
     * write reuses the shared cell field.
     */
    private fun fillDataIntoExcel(dataList: List<Entry>) {
        var i = 1
        for (data in dataList) {
            val dataRow = sheet.createRow(i)
            //fill data
            cell = dataRow.createCell(0)
            cell.setCellValue(data.word)
            cell = dataRow.createCell(1)
            cell.setCellValue(data.romaja)
            cell = dataRow.createCell(2)
            cell.setCellValue(data.mean)
            i++

        }
    }
}
