-- The stub ERP server's schema and made-up data. Dates are relative to the day the server starts.

-- ===== Organisation: branches (companies), departments (stores), users and permissions =====
CREATE TABLE branch (CompanyID INT PRIMARY KEY, CompanyName VARCHAR(50), City VARCHAR(20));
INSERT INTO branch VALUES (1, '东城分公司', '东城'), (2, '西城分公司', '西城');

CREATE TABLE department (DepartmentID INT PRIMARY KEY, DepartmentName VARCHAR(50), BranchID INT);
INSERT INTO department VALUES (11, '东城一店', 1), (12, '东城二店', 1), (21, '西城一店', 2);

CREATE TABLE users (UserID INT PRIMARY KEY, UserName VARCHAR(30), Password VARCHAR(30),
  EmployeeID INT, BranchID INT, DepartmentID INT, CorporationID INT);
INSERT INTO users VALUES
  (1, 'manager', 'm123456', 101, 1, 11, NULL),
  (2, 'courier', 'c123456', 102, 1, 11, NULL),
  (3, 'westlead', 'w123456', 103, 2, 21, 2);

CREATE TABLE permission (PermissionCode VARCHAR(40) PRIMARY KEY, PermissionName VARCHAR(40),
  DisplayName VARCHAR(40), ParentModuleID VARCHAR(40), ApplicationKey VARCHAR(10));
INSERT INTO permission VALUES
  ('DeliveryE3PRead', '配送', '配送管理', 'DeliveryE3P', 'E3P'),
  ('ReportE3PRead', '报表', '数据统计', 'ReportE3P', 'E3P'),
  ('SumRegionSaleRead', '区域销售', '区域销售汇总', 'ReportE3P', 'E3P'),
  ('ProductSaleRead', '商品销售', '商品销售统计', 'ReportE3P', 'E3P'),
  ('DeparmentSaleRead', '门店销售', '门店销售统计', 'ReportE3P', 'E3P'),
  ('TopProductRead', '商品排行', '商品排行', 'ReportE3P', 'E3P'),
  ('CustomerNumberRead', '客户数', '客户数统计', 'ReportE3P', 'E3P'),
  ('CallSumRead', '来电', '来电统计', 'ReportE3P', 'E3P'),
  ('PurchaseOrderE3PRead', '采购单', '采购单查询', 'ReportE3P', 'E3P'),
  ('SumPaymentRead', '支付方式', '支付方式汇总', 'ReportE3P', 'E3P'),
  ('BigWareHouseTransferRead', '大仓调拨', '大仓调拨统计', 'ReportE3P', 'E3P'),
  ('SupplierPurchaseRead', '供应商进货', '供应商进货统计', 'ReportE3P', 'E3P'),
  ('StockDistributionRead', '库存分布', '各店库存分布统计', 'ReportE3P', 'E3P'),
  ('GoodsSaleRead', '商品销售', '商品销售统计', 'ReportE3P', 'E3P'),
  ('SumIntegratedSaleRead', '综合销售', '商品综合销售统计', 'ReportE3P', 'E3P'),
  ('PosE3PRead', '收银', '收银', 'PosE3P', 'POS');

CREATE TABLE user_permission (UserID INT, BranchID INT, PermissionCode VARCHAR(40));
INSERT INTO user_permission SELECT 1, 1, PermissionCode FROM permission;
INSERT INTO user_permission VALUES (2, 1, 'DeliveryE3PRead'),
  (3, 2, 'DeliveryE3PRead'), (3, 2, 'SumPaymentRead'), (3, 2, 'SupplierPurchaseRead');

-- ===== App versions: the newest row is what CheckVersionNew answers =====
CREATE TABLE app_version (ID INT AUTO_INCREMENT PRIMARY KEY, ServerVersion VARCHAR(20),
  FileName VARCHAR(50), UpdateInfo VARCHAR(200), UpdateState INT);
INSERT INTO app_version (ServerVersion, FileName, UpdateInfo, UpdateState)
  VALUES ('1.0.0', 'E3P.apk', '首个版本', 1);

-- ===== Delivery: orders, their items, members =====


-- ===== Order confirmation: payments, coupons, delay rules =====


-- ===== Maps: sent locations =====


-- ===== Reports: sales, purchases, stock documents =====


-- ===== Reports: product sales, transfers, purchase orders =====


-- ===== Reports: region, department, customers, calls, goods =====


-- ===== Library: uploaded files =====
CREATE TABLE uploaded_file (ID INT AUTO_INCREMENT PRIMARY KEY, FileName VARCHAR(100), Path VARCHAR(300),
  Size INT, UploadTime TIMESTAMP DEFAULT CURRENT_TIMESTAMP);

