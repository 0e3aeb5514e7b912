/*
 * Runs as a foreground service that accepts print jobs over TCP port 1995 and hands them to a
 * SunmiPrinter. onStartCommand posts the ongoing notification, then startListen launches an IO
 * coroutine that binds a fresh ServerSocket, accepts one client and reads a single serialized
 * String. It then closes that socket and calls startListen again at once, so the next client can
 * connect. The String is parsed as JSON into SendOrderWifiModel, an optional logo is downloaded
 * from its businessLogo URL, and a "call_received" local broadcast is sent. sunmiPrinter then
 * picks the print call by printMethodName, while job and serverSocket hold the current listener so
 * onDestroy can stop it.
 */
package com.demo.wifip2p

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.demo.wifip2p.receiver.FileReceiverActivity
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ForegroundService : Service() {
    /**
     * Replaced on every onStartCommand; the print path runs only while it is non-null, which is
     * what lets sunmiPrinter use !! on it.
     */
    var sunmiPrinter: SunmiPrinter? = null

    /**
     * The current listening coroutine; each startListen cancels the previous one before launching
     * another.
     */
    private var job: Job? = null
    /**
     * The most recently created socket, kept so onDestroy can close it and unblock a pending
     * accept.
     */
    private var serverSocket: ServerSocket? = null

    override fun onCreate() {
        super.onCreate()

    }

    /**
     * Can run more than once for one service instance, and each call makes a new printer object
     * and restarts listening. START_NOT_STICKY means the system does not recreate the service
     * after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Asks AidlUtil to connect only when its isConnect flag is false, so repeated starts skip
        // the call.
        if(!AidlUtil.getInstance().isConnect){
            AidlUtil.getInstance().connectPrinterService(MyApp.context)
        }

        sunmiPrinter = SunmiPrinter(this)
        // Create the notification for the foreground service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from API 26 on; this id must match the one given to the notification
            // builder below.
            val serviceChannel = NotificationChannel(
                    "myServiceChannel",
                    "My Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = getSystemService(
                    NotificationManager::class.java
            )
            manager?.createNotificationChannel(serviceChannel)
        }

        val notificationIntent =
                Intent(this, FileReceiverActivity::class.java)
        // Tapping the notification opens FileReceiverActivity; recent Android versions require an
        // explicit mutability flag on a PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
                this, 0, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
        )


        val notification = NotificationCompat.Builder(
                this,
                "myServiceChannel"
        )
                .setContentTitle("Printer Service Running")
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentIntent(pendingIntent)
                .build()

        // On API 26+ this must follow startForegroundService promptly or the system stops the app;
        // reusing id 1 means repeated starts update the same notification.
        startForeground(1, notification)

        // Start listening for print jobs
        startListen()
        return START_NOT_STICKY
    }
    private fun startListen() {
        job?.cancel()

// Launch a coroutine in the IO context to handle the connection
        job = CoroutineScope(Dispatchers.IO).launch {
            // A new socket for each connection: one client is accepted, then this socket is closed
            // and a fresh one is bound.
            val serverSocket = ServerSocket()
            this@ForegroundService.serverSocket = serverSocket
            try {
                Log.e("SocketStatus", "Socket started")

                // Both options are set before bind so they take effect; reuseAddress lets the next
                // socket bind port 1995 again right after this one closes.
                serverSocket.receiveBufferSize = 1024 * 1024
                serverSocket.reuseAddress = true
                serverSocket.bind(InetSocketAddress(1995))
                // Blocks until a client connects or the socket is closed, for example by
                // onDestroy, which throws into the catch below.
                val socket = serverSocket.accept()

                val inputStream = socket.getInputStream()
                // Only java.lang.String may be read; any other class or any proxy in the stream
                // throws InvalidClassException, which lands in the catch and restarts listening.
                val inputObjectStream = object : ObjectInputStream(inputStream) {
                    override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                        if (desc.name != String::class.java.name) {
                            throw InvalidClassException(desc.name, "Unexpected class in print job stream")
                        }
                        return super.resolveClass(desc)
                    }

                    override fun resolveProxyClass(interfaces: Array<String>): Class<*> {
                        throw InvalidClassException("Unexpected proxy class in print job stream")
                    }
                }
                // Exactly one object is read; it is expected to be the JSON text of the order.
                val sData = inputObjectStream.readObject()

                var businessLogoImage: Bitmap? = null
                val byteArrayOutputStream = ByteArrayOutputStream()
                val buffer = ByteArray(100 * 1024)
                var bytesRead: Int
                while ((inputStream.read(buffer).also { bytesRead = it }) > 0) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead)
                }


                // The listener is closed and restarted before parsing and printing, so a new
                // client can connect while this job is still in progress.
                serverSocket.close()
                inputStream.close()
                inputObjectStream.close()
                byteArrayOutputStream.close()
                startListen()

                val gson = Gson()
                // Since only a String can be read, toString yields the JSON itself; a malformed
                // payload throws here, after the socket is already closed and listening has
                // restarted.
                val printOrderModel = gson.fromJson(sData.toString(), SendOrderWifiModel::class.java)

                Log.e("sendOrderWifiModel", "sendOrderWifiModel $printOrderModel")

                // Downloads the logo only for a non-empty URL; on any failure businessLogoImage
                // stays null and printing goes ahead without it.
                if (printOrderModel.businessLogo != null && printOrderModel.businessLogo != "") {
                    try {
                        val url = URL(printOrderModel.businessLogo)
                        businessLogoImage = url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                    } catch (e: Exception) {
                        // The logo is optional; print without it
                    }
                }
                if (sunmiPrinter != null) {
                    val callReceivedIntent = Intent("call_received")
                    // The message joins footerA, the method name, the printer connection flag and
                    // the current time as month/day/year with 24-hour time.
                    callReceivedIntent.putExtra("message", printOrderModel.footerA + " " + printOrderModel.printMethodName + " Is connected " + AidlUtil.getInstance().isConnect
                            + " DateTime " + SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Calendar.getInstance().time)
                    )
                    LocalBroadcastManager.getInstance(this@ForegroundService).sendBroadcast(callReceivedIntent)
                    sunmiPrinter(printOrderModel, businessLogoImage) {
                        Log.e("SocketStatus", "Socket closed")
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // A job that failed before the socket was closed: listen again, unless destroyed
                if (!serverSocket.isClosed) {
                    serverSocket.close()
                    // Closed covers both a job that already restarted before failing and a socket
                    // closed by onDestroy. isBound is false when bind itself failed, for example
                    // with the port taken, so no restart loop follows.
                    if (serverSocket.isBound) startListen()
                }
            }
        }
    }

    /**
     * Dispatches on exact, case-sensitive printMethodName values; any other value, null included,
     * falls through to printOrderEposNew. onPrintCompleted is passed only to the printOrderEpos
     * and printOrderEposNew calls. Callers must have checked that sunmiPrinter is non-null.
     */
    private fun sunmiPrinter(
        sendOrderWifiModel: SendOrderWifiModel,
        businessLogo: Bitmap?,
        onPrintCompleted: () -> Unit
    ) {
        if (sendOrderWifiModel.printMethodName == "printOrderEpos") {
            sunmiPrinter!!.printOrderEpos(
                businessLogo,
                sendOrderWifiModel.title,
                sendOrderWifiModel.ticketHeaderSetting,
                sendOrderWifiModel.headerAlignment,
                sendOrderWifiModel.dateTimeModeInPrint,
                sendOrderWifiModel.printTotalInPrint,
                sendOrderWifiModel.orderDetail,
                sendOrderWifiModel.printStructure,
                sendOrderWifiModel.footerA,
                sendOrderWifiModel.footerB,
                sendOrderWifiModel.orderTypeHeading,
                sendOrderWifiModel.settingsMap,
                sendOrderWifiModel.isKitchen,
                sendOrderWifiModel.printBlockBill,
                sendOrderWifiModel.loginUserName
            ) { onPrintCompleted() }
        } else if (sendOrderWifiModel.printMethodName == "printorder") {
            // This branch ignores the downloaded logo and uses the bundled drawable instead, and
            // reads orderDetailModel and printSettings rather than the fields the other branches
            // use.
            sunmiPrinter!!.printOrder(BitmapFactory.decodeResource(getResources(), R.drawable.printer_tiffinotom_logo_small), sendOrderWifiModel.orderDetailModel, sendOrderWifiModel.printSettings, sendOrderWifiModel.isKitchen)
        } else if (sendOrderWifiModel.printMethodName == "printMotoReceipt") {
            sunmiPrinter!!.printMotoReceipt(businessLogo, sendOrderWifiModel.title, sendOrderWifiModel.orderTypeHeading, sendOrderWifiModel.headerAlignment, sendOrderWifiModel.amount,sendOrderWifiModel.main_content,
                sendOrderWifiModel.dateTimeModeInPrint, sendOrderWifiModel.please, sendOrderWifiModel.footerA, sendOrderWifiModel.footerB)
        } else if (sendOrderWifiModel.printMethodName == "printCardReaderReceipt") {
            sunmiPrinter!!.printCardReaderReceipt(businessLogo, sendOrderWifiModel.title, sendOrderWifiModel.orderTypeHeading, sendOrderWifiModel.headerAlignment, sendOrderWifiModel.amount,sendOrderWifiModel.tip_amount,sendOrderWifiModel.grand_total,sendOrderWifiModel.main_content,
                sendOrderWifiModel.please, sendOrderWifiModel.dateTimeModeInPrint, sendOrderWifiModel.footerA, sendOrderWifiModel.footerB)
        } else {
            sunmiPrinter!!.printOrderEposNew(
                businessLogo,
                sendOrderWifiModel.title,
                sendOrderWifiModel.ticketHeaderSetting,
                sendOrderWifiModel.headerAlignment,
                sendOrderWifiModel.tableNumberOrderIdMode,
                sendOrderWifiModel.dateTimeModeInPrint,
                sendOrderWifiModel.orderDetail,
                sendOrderWifiModel.printStructure,
                sendOrderWifiModel.printTotalInPrint,
                sendOrderWifiModel.footerA,
                sendOrderWifiModel.footerB,
                sendOrderWifiModel.orderTypeHeading,
                sendOrderWifiModel.settingsMap,
                sendOrderWifiModel.isKitchen,
                sendOrderWifiModel.isCashDrawerOpen,
                sendOrderWifiModel.printBlockBill,
                sendOrderWifiModel.loginUserName
            ) { onPrintCompleted() }
        }
    }

    /**
     * The service is only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // Closing the socket makes a blocked accept throw; the catch then sees it closed and does
        // not listen again.
        job?.cancel()
        serverSocket?.close()
        super.onDestroy()
    }

}
